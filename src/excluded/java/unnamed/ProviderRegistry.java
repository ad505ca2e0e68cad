package unnamed;

/**
 * Declares lookup of a ModelProvider by model class and a check whether one exists.
 */
public interface ProviderRegistry {
    ModelProvider getProvider(Class modelClass);

    boolean hasProvider(Class modelClass);
}
