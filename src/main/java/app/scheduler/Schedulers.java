package app.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import k8.p_2;

import z8.b_2;
import z8.d_2;
import z8.e_2;
import z8.f_2;
import z8.l_2;
import z8.m_2;

/**
 * Holds the shared scheduler instances. Each is built once when this class loads, and the static
 * accessors hand them out.
 */
public final class Schedulers {
    static final p_2 singleScheduler = e9.a_2.h(new SingleSupplier());
    static final p_2 computationScheduler = e9.a_2.e(new ComputationSupplier());
    static final p_2 ioScheduler = e9.a_2.f(new IoSupplier());
    static final p_2 trampolineScheduler = m_2.e();
    static final p_2 newThreadScheduler = e9.a_2.g(new NewThreadSupplier());

    public Schedulers() {
    }

    public static p_2 single() {
        return e9.a_2.s(singleScheduler);
    }

    public static p_2 computation() {
        return e9.a_2.o(computationScheduler);
    }

    public static p_2 io() {
        return e9.a_2.q(ioScheduler);
    }

    /**
     * Each call wraps the executor in a new object. Nothing is cached, so two calls with one
     * executor give two schedulers.
     */
    public static p_2 fromExecutor(Executor executor) {
        return new d_2(executor, false);
    }

    static final class SingleSupplier implements Callable<p_2> {
        SingleSupplier() {
        }

        @Override
        public p_2 call() {
            return Schedulers.SingleHolder.instance;
        }
    }

    static final class ComputationSupplier implements Callable<p_2> {
        ComputationSupplier() {
        }

        @Override
        public p_2 call() {
            return Schedulers.ComputationHolder.instance;
        }
    }

    static final class IoSupplier implements Callable<p_2> {
        IoSupplier() {
        }

        @Override
        public p_2 call() {
            return Schedulers.IoHolder.instance;
        }
    }

    static final class NewThreadSupplier implements Callable<p_2> {
        NewThreadSupplier() {
        }

        @Override
        public p_2 call() {
            return Schedulers.NewThreadHolder.instance;
        }
    }

    /**
     * A nested holder class is initialized only on first access, so each instance is created only
     * when its supplier first reads it.
     */
    static final class SingleHolder {
        static final p_2 instance = new l_2();

        SingleHolder() {
        }
    }

    static final class ComputationHolder {
        static final p_2 instance = new b_2();

        ComputationHolder() {
        }
    }

    static final class IoHolder {
        static final p_2 instance = new e_2();

        IoHolder() {
        }
    }

    static final class NewThreadHolder {
        static final p_2 instance = new f_2();

        NewThreadHolder() {
        }
    }
}
