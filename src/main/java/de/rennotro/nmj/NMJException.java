/*
 * Unchecked exception that carries a message plus an integer error code.
 */
package de.rennotro.nmj;

public class NMJException extends RuntimeException {

	private int errorCode = 0;
	
	public NMJException(String message, int errCode) {
		super(message);
		errorCode = errCode;
	}
	
}
