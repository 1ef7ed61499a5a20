package function;

/**
 * Takes one request of the log core service; LogCoreService keeps one per action name.
 */
public interface ActionConsumer<T> {
    void accept(T t);
}
