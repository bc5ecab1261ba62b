/*
 * Stand-in for the app's backend: a refused request, answered as the error envelope
 * {data: null, error: {message}} that the app's screens show.
 */
package server;

final class Failure extends RuntimeException {
    Failure(String message) {
        super(message, null, false, false);
    }
}
