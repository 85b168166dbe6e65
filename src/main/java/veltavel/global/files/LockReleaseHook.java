/*
 * Runs at JVM shutdown to release the single-instance file lock.
 */
package veltavel.global.files;

/**
 * Clean-up hook.
 */
final class LockReleaseHook extends Thread 
{
  @Override
  public final void run() 
  {
    InstanceLock.release();
  }
}
