/*
 * Chainable setters for a checkpoint header row's id and title text.
 */
package res;

public interface CheckpointHeaderBuilder {
  CheckpointHeaderBuilder setId(CharSequence key);

  CheckpointHeaderBuilder setTitle(String title);
}
