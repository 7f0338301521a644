package cn.uc.gamesdk.exception;

/**
 * Stand-in for the UC game SDK's exception for a missing callback listener.
 */
public class UCCallbackListenerNullException extends Exception {
}
