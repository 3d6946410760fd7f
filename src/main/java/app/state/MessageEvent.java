package app.state;

public class MessageEvent {
    /**
     * Null until setMessage is called; the string is stored as given.
     */
    private String text;

    public MessageEvent() {
    }

    public String getMessage() {
        return text;
    }

    public void setMessage(String message) {
        this.text = message;
    }

}
