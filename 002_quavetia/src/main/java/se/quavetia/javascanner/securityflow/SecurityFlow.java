package se.quavetia.javascanner.securityflow;

/**
 * Interface for the security flow, to be implemented by the concrete security flow classes.
 */
public interface SecurityFlow {

  /**
   * Method to execute the Scanner in the current security flow.
   */
  void execute();
}
