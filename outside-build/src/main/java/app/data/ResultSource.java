/*
 * Exposes whether work has finished, its status code and its result message.
 */
package app.data;

public interface ResultSource {

  boolean isComplete();

  int getStatusCode();

  BaseMessage getResult();
}
