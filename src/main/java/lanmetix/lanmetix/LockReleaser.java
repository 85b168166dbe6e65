/*
 * Runs as a shutdown hook for the single-instance lock. It releases the file lock, closes the file
 * and then deletes it; any failure is printed, and the remaining steps are skipped.
 */
package lanmetix.lanmetix;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

final class LockReleaser extends Thread {
	private FileLock lock;
	private RandomAccessFile lockFile;
	private File file;
	
	LockReleaser(FileLock lock, RandomAccessFile lockFile, File file){
		super();
		this.lock = lock;
		this.lockFile = lockFile;
		this.file = file;
	}
	
	 @Override
	 public final void run()
	  {
	    try
	    {
	      this.lock.release();
	      this.lockFile.close();
	      this.file.delete();
	    }
	    catch (Exception ex)
	    {
	      ex.printStackTrace();
	    }
	  }
}
