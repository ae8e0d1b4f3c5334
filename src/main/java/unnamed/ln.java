package unnamed;

/** A task without arguments that gives a result, as the launch and sign actions implement it. */
public interface ln {
    Object invoke();
}
