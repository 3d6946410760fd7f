package app.state;

/**
 * Holds one boolean that reads false until setConnected is called.
 */
public class ConnectionEvent {
    private boolean flag;

    public ConnectionEvent() {
    }

    public boolean isConnected() {
        return this.flag;
    }

    public void setConnected(boolean i) {
        this.flag = i;
    }
}
