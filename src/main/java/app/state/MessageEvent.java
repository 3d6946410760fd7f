package app.state;

public class MessageEvent {
    /**
     * Null until setText is called; the string is stored as given.
     */
    private String text;

    public MessageEvent() {
    }

    public String getText() {
        return text;
    }

    public void setText(String message) {
        this.text = message;
    }

}
