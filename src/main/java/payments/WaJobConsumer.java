package payments;

/**
 * The host's consumer of background jobs, handed to WASSEM.setWaJobConsumer.
 */
public interface WaJobConsumer {
}
