package app.ui2;

/**
 * The provider is a lazily created singleton, but get() returns a new ProvidedInstance on every
 * call.
 */
public final class InstanceProvider implements h9.a_2 {

	@Override
	public ProvidedInstance get() {
		return newInstance();
	}

	public static InstanceProvider getInstance() {
		return InstanceHolder.getInstance();
	}

	public static ProvidedInstance newInstance() {
		return new ProvidedInstance();
	}

	private static final class InstanceHolder {
		private static final InstanceProvider INSTANCE = new InstanceProvider();

		static InstanceProvider getInstance() {
			return INSTANCE;
		}
	}
}
