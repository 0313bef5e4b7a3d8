package app.access.model;

/**
 * One deep link of a hotel, as the backend lists it under "deepLinks".
 */
public class DeepLink {
}
