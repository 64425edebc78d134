/*
 * Shares one Demo, smsFunction, Phonebook and SchedularEditor instance, reachable by bare name
 * from implementing classes.
 */
package SMS;

import javax.swing.JFrame;

public interface globalClass {    

    public static Demo Demo = new Demo();
    public static smsFunction smsFunction = new smsFunction();
    public static Phonebook Phonebook = new Phonebook(new JFrame(), true);
    public static SchedularEditor SchedularEditor = new SchedularEditor(new JFrame(), true);
}
