package payments;

/**
 * Work done away from the screen; onPostExecute gets its result on the main thread.
 */
public class BackgroundTask {

    public void onPostExecute(Object result) {
    }
}
