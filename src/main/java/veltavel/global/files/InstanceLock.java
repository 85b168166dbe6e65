package veltavel.global.files;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import lanmetix.table.filter.DialogUtils;
import veltavel.global.AppStarter;

/**
 * Only allow one instance of the app to run. Re-invoking the start-up JAR will exit before the LanmeTix shell is rendered.
 */
public final class InstanceLock 
{
  /**
   * Shared across calls. A non-null lockFile means acquire already ran in this JVM.
   */
  private static File lockFile = null;
  private static FileChannel lockChannel = null;
  private static FileLock lock = null;
  
  
  /**
   * Add this lock to the current Java instance.
   * Java code that wants to protect itself from duplicate launching can call this method.
   * A shutdown hook is added, and the locked file will be deleted when Java quits normally.
   * 
   * @param file Location to creat/delete lock file.
   */
  public static void acquire(File file)
  {
    //Re-invoked the same Java code - do not touch the existing lock.
    if(lockFile != null)
    {
      System.out.println("You have already generated lock file: " + lockFile.getAbsolutePath());
      return;
    }
    
    //Save this for deletion on shutdown and so that only one instance can be generated.
    lockFile = file; 

    try 
    {
      //Lock that protects the same code from a second instance running in another JVM.
      RandomAccessFile randomAccess = new RandomAccessFile(lockFile, "rw");
      lockChannel         = randomAccess.getChannel();
      // tryLock returns null instead of waiting when another process holds the lock; this is how a
      // second running instance is detected.
      lock                = lockChannel.tryLock();
      
      if(lock == null)
      {
        lockChannel.close();
        
        String error = "You tried to start another " + AppStarter.getAppName() + ", but only one instance can run simultaneously.";
        DialogUtils.showError("001", error, "");
        // Exits before any shutdown hook is added, so the other instance's lock file is left
        // alone.
        System.exit(0);
      }
      
      LockReleaseHook shutdownHook = new LockReleaseHook();
      // Registered only after the lock is held, so release runs at normal JVM exit.
      Runtime.getRuntime().addShutdownHook(shutdownHook);
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Use this to manually release the exclusive file lock and delete the uniquness-marker file on the user's hdd.
   * Do not use this method - it is called automatically by shutdown hook.
   * For debugging though, you could call the method to clear the file manually to avoid waiting for regular shutdown.
   */
  public static void release()
  {
    try 
    {
      // Does nothing when no lock was taken.
      if(lock != null)
      {
        lock.release();
        lockChannel.close();
        lockFile.delete();
      }
    } 
    catch (IOException e) 
    {
      e.printStackTrace();
    }
  }
}
