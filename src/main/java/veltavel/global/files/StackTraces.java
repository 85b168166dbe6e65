package veltavel.global.files;

/**
 * Useful and needed methods that expose stack information for the current thread.
 *
 */
public final class StackTraces
{
  /**
   * Returns full stack trace for thread as a single string.
   * @return 
   */
  public static String joinStackTrace(String delim)
  {
    StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
    String joinedStack = "";
    
    for(int i = 0; i < stacks.length; i++)
    {
      //Skip the first three frames.
      if(i > 2)
      {
        // Frames 0 to 2 are getStackTrace, this method and its direct caller, so the result starts
        // at the caller's caller.
        joinedStack += stacks[i].toString() + delim;
      }
    }
    
    return joinedStack;
  }
    
  
  /**
   * Print the full stack to stdout cleanly.
   */
  public static void printStack()
  {
    System.out.println(joinStackTrace("\n"));
  }
}
