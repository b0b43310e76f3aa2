/*
 * Holds one message's id, text and alignment flag.
 */
package mobi.brilavo.smskute;

public class Sms {
	String id, noidung, gravity;

	public Sms() {

	}

}
