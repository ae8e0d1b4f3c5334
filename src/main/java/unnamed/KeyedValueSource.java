package unnamed;

public interface KeyedValueSource {

    KeyedValue get(String key);

    KeyedValue fetch(String key);
}
