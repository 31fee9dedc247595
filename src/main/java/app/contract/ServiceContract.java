package app.contract;

/**
 * A data source the repositories are given; its calls go through the implementation's client.
 */
public interface ServiceContract {
}
