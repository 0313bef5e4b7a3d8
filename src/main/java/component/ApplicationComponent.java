package component;

import core.AppComponent;

/**
 * The component DaggerApplicationComponent builds.
 */
public interface ApplicationComponent extends AppComponent {
}
