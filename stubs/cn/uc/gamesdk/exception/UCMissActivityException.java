package cn.uc.gamesdk.exception;

/**
 * Stand-in for the UC game SDK's exception for a missing activity.
 */
public class UCMissActivityException extends Exception {
}
