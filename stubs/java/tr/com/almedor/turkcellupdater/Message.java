/*
 * Stand-in for the updater library's Message, which can't be had: a message from the update
 * server, written from its callers in this project.
 */
package tr.com.almedor.turkcellupdater;

public class Message {

	public final String text;

	public Message(String text) {
		this.text = text;
	}
}
