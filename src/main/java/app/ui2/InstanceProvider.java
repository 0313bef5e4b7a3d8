package app.ui2;

/**
 * The provider is a lazily created singleton, but get() returns a new AppSchedulers on every
 * call.
 */
public final class InstanceProvider implements javax.inject.Provider<AppSchedulers> {

	@Override
	public AppSchedulers get() {
		return newInstance();
	}

	public static InstanceProvider getInstance() {
		return InstanceHolder.getInstance();
	}

	public static AppSchedulers newInstance() {
		return new AppSchedulers();
	}

	private static final class InstanceHolder {
		private static final InstanceProvider INSTANCE = new InstanceProvider();

		static InstanceProvider getInstance() {
			return INSTANCE;
		}
	}
}
