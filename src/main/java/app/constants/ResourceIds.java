/*
 * Public static fields only: a counter starting at zero and two fixed int arrays, all shared by
 * any code that reads them.
 */
package app.constants;

public abstract class ResourceIds {
    public static int counter;

    public static int[] listLayoutIds = {
            2130969008,
            2130969073
    };

    public static int[] itemLayoutIds = {
            2130969005
    };

}
