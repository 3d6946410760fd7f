package app.state;

/**
 * Holds one boolean that reads false until setFlag is called.
 */
public class ConnectionEvent {
    private boolean flag;

    public ConnectionEvent() {
    }

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean i) {
        this.flag = i;
    }
}
