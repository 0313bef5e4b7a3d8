/*
 * Provides RxJava schedulers routed through RxJavaPlugins, so that installed hooks can replace
 * them. Each default scheduler lives in a holder class and is reached through a supplier that is
 * handed to the plugin's init method when this class loads. The io() scheduler is the one
 * MessageRepository subscribes and observes on.
 */
package app.scheduler;

import io.reactivex.rxjava3.functions.Supplier;
import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

public final class Schedulers {
    /**
     * These fields are set once, when the class loads, so init hooks installed later do not change
     * them. The on* hooks used in the getters are applied again on every call.
     */
    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
    /**
     * The trampoline scheduler is taken as-is, with no plugin init step.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());

    public Schedulers() {
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Wraps the executor in a new scheduler on each call, with worker interruption and fair mode
     * both off and no plugin hook applied.
     */
    public static Scheduler fromExecutor(Executor executor) {
        return new ExecutorScheduler(executor, false, false);
    }

    /**
     * Each supplier returns its holder's instance, and the holder class, with its scheduler, is
     * created only when get first reaches it.
     */
    static final class SingleSupplier implements Supplier<Scheduler> {
        SingleSupplier() {
        }

        @Override
        public Scheduler get() {
            return Schedulers.SingleHolder.instance;
        }
    }

    static final class ComputationSupplier implements Supplier<Scheduler> {
        ComputationSupplier() {
        }

        @Override
        public Scheduler get() {
            return Schedulers.ComputationHolder.instance;
        }
    }

    static final class IoSupplier implements Supplier<Scheduler> {
        IoSupplier() {
        }

        @Override
        public Scheduler get() {
            return Schedulers.IoHolder.instance;
        }
    }

    static final class NewThreadSupplier implements Supplier<Scheduler> {
        NewThreadSupplier() {
        }

        @Override
        public Scheduler get() {
            return Schedulers.NewThreadHolder.instance;
        }
    }

    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();

        SingleHolder() {
        }
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();

        ComputationHolder() {
        }
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();

        IoHolder() {
        }
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();

        NewThreadHolder() {
        }
    }
}
