/*
 * Runs ObdCommand threads one at a time and collects their decoded replies. Each command is
 * started and waited on until its thread ends; then readResponse decodes what that thread
 * buffered.
 */
package obd.response;

import com.al.obdroad.model.CommandDetails;

import java.util.ArrayList;

public class CommandRunner {

    /**
     * Returns null instead of throwing when running the command fails.
     */
    public String executeSafely(ObdCommand com) {
        String response = null;
        try {
            response = executeCommand(com);
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Any exception stops the loop and is printed. The list then holds only the entries finished
     * before it, and stays empty when commands is null.
     */
    public ArrayList executeAll(ArrayList commands) {
        ArrayList responseList = null;
        try {
            responseList = new ArrayList();
            for (int i = 0; i < commands.size(); i++) {
                ObdCommand com = (ObdCommand) commands.get(i);
                String response = executeCommand(com);
                CommandDetails details = new CommandDetails(com.getCommandName(),com.getDescription(),com.code,"");
                details.setResult(response);
                responseList.add(details);
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return responseList;
    }

    public String executeCommand(ObdCommand com) throws InterruptedException {
        String response;
        // A Thread can be started only once, so running the same command object a second time
        // throws IllegalThreadStateException.
        com.start();
        do {
            // Polls in 300 ms steps with no overall limit, so the wait lasts exactly as long as
            // readUntilPrompt does.
            com.join(300);
        } while (com.isAlive());
        // Decoding runs on the caller's thread, after run has filled the buffer.
        response = com.readResponse();
        System.out.println(com.getCommandName() + " \t : " + response);
        return response;
    }
}
