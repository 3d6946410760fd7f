/*
 * Base for one request to an adapter over a pair of streams, run on its own thread. run writes the
 * request text and collects reply bytes up to the '>' prompt. After the thread ends, readResponse
 * turns the buffer into one string with spaces and CAN headers removed, and subclasses decode that
 * string further. The buffer is filled by the command thread and read by the caller, so
 * readResponse is meant to run only once that thread has finished, as CommandRunner ensures with
 * join.
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ObdCommand extends Thread {

    protected InputStream in = null;
    protected OutputStream out = null;
    /**
     * Holds the reply bytes from the latest read, without the '>' prompt.
     */
    protected ArrayList<Byte> buffer = null;
    protected Object lock = null;
    protected HashMap value = null;
    protected String protocol = null;
    protected String commandName = null;
    protected String description = null;
    protected String code = null;

    public ObdCommand(String commandName, String desc, String code, String protocol, InputStream in, OutputStream out) {
        this.commandName = commandName;
        this.description = desc;
        this.code = code;
        buffer = new ArrayList<Byte>();
        this.protocol = protocol;
        this.in = in;
        this.out = out;
    }

    public String readResponse() {
        String rawData = bufferAsText();
        StringBuilder sb = new StringBuilder();
        // Lines are split on CR and joined again with no separator.
        String[] lines = rawData.split("\r");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            line = line.replace(" ", "");
            System.out.println(line);
            // strip the "18DAF100" CAN header and the two characters after it
            int indx = line.indexOf("18DAF100");
            // Lines of ten characters or fewer, or without the header, are kept whole. Example:
            // "18 DA F1 00 04 62 F1 90" loses its spaces, then the header and the two characters
            // after it, leaving "62F190".
            if (line.length() > 10 && indx >= 0) {
                line = line.substring(indx + 10);
            }
            System.out.println(line);
            sb.append(line);
        }
        return sb.toString();
    }

    public byte[] toBytes() {
        byte[] b = new byte[buffer.size()];
        for (int i = 0; i < buffer.size(); i++) {
            b[i] = buffer.get(i).byteValue();
        }
        return b;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getDescription() {
        return description;
    }

    public String bufferAsText() {
        // Decodes with the platform default charset.
        return new String(toBytes());
    }

    protected void readUntilPrompt() {
        // Clearing first means each read starts empty and never mixes in an earlier reply.
        buffer.clear();
        try {
            do {
                // Blocks until a byte arrives. End of stream ends the read, keeping whatever was
                // already buffered.
                int read = in.read();
                if (read == -1) {
                    return;
                }
                byte b = (byte) read;
                char ch = (char) b;
                if (ch == '>') {
                    return;
                }
                buffer.add(b);
            } while (true);
        } catch (Exception e) {
            // An exception also ends the read, and the bytes gathered so far stay in the buffer.
            e.printStackTrace();
        }
    }

    protected void writeCommand(String text) {
        try {
            // Appends CR LF to the text. A write failure is swallowed, so readUntilPrompt still
            // runs and waits for a reply.
            String command = text += "\r\n";
            out.write(command.getBytes());
            out.flush();
        } catch (Exception e) {
        }
    }

    public void run() {
        // Sends the command name, not the code field, as the request text.
        writeCommand(commandName);
        readUntilPrompt();
    }
}
