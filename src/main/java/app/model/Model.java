package app.model;

/**
 * The model type a ModelRegistry binding registers its factory under.
 */
public interface Model {
}
