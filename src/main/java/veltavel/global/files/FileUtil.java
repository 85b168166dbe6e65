package veltavel.global.files;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import lanmetix.lanmetix.LanmeTixController;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.browser.BrowserOpenThread;
import veltavel.global.process.JavaProcessLauncher;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Static helpers for files, maps, zips and URLs. Most errors are printed and swallowed, so callers
 * see empty results or false rather than exceptions.
 */
public abstract class FileUtil 
{
  /**
   * Run the jar in a background process controlled by this LanmeTix app.
   * @param args Optional arguments for passing into the jar. Set to null if no arguments.
   * @param memoryMbs Maximum amount of memory (in MB) that Java should use for the process.
   * @param fullPathToJar
   */
  public static void runJar(File workingDir, String fullPathToJar, String memoryMbs, String[] args) throws IOException
  {
    //Java arguments.
    List<String> commands = new ArrayList();
    // memoryMbs is appended as text, so "512" gives "-Xmx512M". It must be a whole number for the
    // JVM to accept it.
    commands.add("-Xmx" + memoryMbs + "M");
    
    //Command and options.
    commands.add("-jar");
    // Everything after the jar path reaches the jar as its own arguments, so JVM options must be
    // added before "-jar".
    commands.add(fullPathToJar);
    
    //Add arguments for the jar.
    if(args != null)
    {
      commands.addAll(Arrays.asList(args));
    }
    
    //Convert LIST into STRING[] for passing into process.
    String[] commandArgs = new String[commands.size()];
    commandArgs = commands.toArray(commandArgs);
    runCommand(workingDir, commandArgs);
  }

  
  
  /**
   * Launch a Java process in the given working directory with the given arguments.
   * @param workingDir Directory the process runs in.
   * @param args Arguments passed to the process.
   */
  private static void runCommand(File workingDir, String[] args) throws IOException
  {
    //Setup parameters.
    JavaProcessLauncher launcher = new JavaProcessLauncher(null);
    launcher.setDirectory(workingDir);
    
    //Add arguments.
    for(String cmd : args)
    {
      // Arguments are added in list order, which keeps -Xmx and -jar ahead of the jar's own
      // arguments.
      launcher.addCommands(cmd);
    }

    //Launch the process.
    launcher.launch();
  }
  

  
  /**
   * Open a folder on the user's local file system.
   * @param filePath E.g.: H:/safe-table-1-screen in Windows
   */
  public static void openFolder(String filePath)
  {
    File loc = new File(filePath);
    
    // Checked first, so a missing path gets a clear dialog and no OS command runs.
    if(loc.exists() == false)
    {
      DialogUtils.showMessage("Could not find folder to open.", "<html>Could not find folder to open.<br>Folder should be here: " + filePath + "</html>");
      return;
    }
    
    //Try OSX.
    if(LanmeTixController.getOperatingSystem() == 2)
    {
      try 
      {
        // Passing an array keeps a path with spaces as a single argument to open.
        Runtime.getRuntime().exec(new String[]{"/usr/bin/open", filePath});
        return;
      } 
      catch (IOException e) 
      {
        e.printStackTrace();
      }
    }
    //Try Windows.
    else if(LanmeTixController.getOperatingSystem() == 0)
    {
      try
      {
        // start treats its first quoted argument as the window title. The dummy title stops the
        // quoted path from being taken as the title.
        String cmd = String.format("cmd.exe /C start \"Open file\" \"%s\"", new Object[] { filePath });
        Runtime.getRuntime().exec(cmd);
        return;
      }
      catch(IOException ex)
      {
        ex.printStackTrace();
      }
    }


    
    //Last try: Java browser method.
    try 
    {
      // Reached on other systems and when the OS command above failed. Desktop is looked up by
      // reflection, and any Throwable falls back to Desktop.open.
      Class<?> d = Class.forName("java.awt.Desktop");
      d.getMethod("browse", new Class<?>[] { URI.class }).invoke(d.getMethod("getDesktop").invoke(null), new Object[] { loc.toURI() });
      
      return;
    }
    catch (Throwable ex)
    {
      try 
      {
        Desktop.getDesktop().open(new File(filePath));
      } 
      catch (Exception e) 
      {
        e.printStackTrace();
        DialogUtils.showMessage("Could not open folder", "Could not open folder: " + filePath);
      }
    }
  }
  
  
  
  /**
   * Uses Java desktop methods to open a web address in default browser.
   * @param url Valid HTTP URL.
   */
  public static void openUrl(String url)
  {
    BrowserOpenThread browserThread = new BrowserOpenThread(url);
    // Runs on its own thread so the caller does not wait on the browser or its dialogs.
    browserThread.setPriority(Thread.MAX_PRIORITY);
    browserThread.start();
  }
  

  /**
   * Read data from any properties file on computer. 
   */
  public static String readProperty(String filePath, String key)
  {
    Properties prop = new Properties();
    String value = "";
    
    try (FileInputStream in = new FileInputStream(filePath))
    {
      prop.load(in);
      // Returns null when the key is absent, and "" when the file cannot be read.
      value = prop.getProperty(key);
    }
    catch(IOException ex)
    {
      System.out.println(ex);
    }
    
    return value;
  }
 
  
  /**
   * Write data to any properties file on computer. 
   * ALLOW USER TO ENTER ANY DATA mapFile --- MUST BE ESCAPED WITH JAVA
   * This helps prevent /n and other junk problems.
   */
  public static void writeProperty(String filePath, String key, String value)
  {
    String token = "=";
    String fullPath = filePath;
    String k = key;
    String v = value;
    createFileIfMissing(filePath);
    // Escaping turns line breaks into \n, so one property stays on one line. Properties.load in
    // readProperty reads such backslash escapes back.
    v = StringEscapeUtils.escapeJava(v);
    
    //Pull latest props and replace in-file value. Otherwise just append new.
    boolean saved = false;
    // readLines creates the file if it is missing and returns an empty list on read errors.
    List lines = readLines(fullPath);
    
    if(lines != null)
    {
      //Get latest value from file.
      loop:for(int b = 0; b < lines.size(); b++)
      {
        //Look for tag.
        String line = (String) lines.get(b);
        
        // Blank lines and # comment lines are never matched as keys.
        if(line == null || line.equals("") || line.startsWith("#"))
        {
          continue loop;
        }
        
        // Matches only "key=" with no spaces around the sign. Only the first such line is
        // replaced.
        if(line.startsWith(k + token))
        {
          line = k + token + v;
          lines.set(b, line);
          saved = true;
          
          //Write to file.
          writeLines(fullPath, lines);
          break loop;
        }
      }
    }
    
    //If non-edited property, so add.
    if(saved == false)
    {
      // Keys not found in the file are appended at the end.
      lines.add(k + "=" + v);
      writeLines(fullPath, lines);
    }
  }
  
  
  
  /**
   * Read contents of file - split each line at the separator into key,value pairs; return as Map.
   * Lines without a separator are stored as keys with an empty value.
   * @param filePath Full path to file for reading.
   */
  public static Map readMap(String filePath, String seperator)
  {
    HashMap<String,String> map = new HashMap();
    
    try
    {
      FileInputStream in = new FileInputStream(filePath);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      String line = "";
      String[] parts = null;
      
      while(line != null)
      {
        line = reader.readLine();
        
        if(line == null)
        {
          continue;
        }
  
        try
        {
          // split takes a regular expression, so separators such as "|" or "." must be escaped.
          // Only the first two parts are used: with "=", the line "a=b=c" gives key a and value b.
          // This is why writeMap encodes = in values.
          parts = line.split(seperator);
          
          if(parts.length < 2)
          {
            // A line with no separator, or one ending in it like "key=", gives the key an empty
            // value. An empty line stores an empty key.
            map.put(parts[0], "");
          }
          else
          {
            //Values are written with = replaced by <|EQUALS|> (see writeMap()).
            //Here we turn it back into real =.
            String key   = parts[0];
            String value = parts[1].replace("<|EQUALS|>", "=");
            // Later lines with the same key overwrite earlier ones.
            map.put(key, value);
          }
        }
        catch(Exception e)
        {
          //Bad lines are ignored and skipped.
        }
      }
      
      in.close();
      reader.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return map;
  }
  
  
  /**
   * Read contents of file - split each line at the separator into key,value pairs; return as Map.
   * Lines without a separator are stored as keys with an empty value.
   * Duplicate of readMap() above, but this version also read with a particular character encoding.
   * 
   * @param filePath Full path to file for reading.
   */
  public static Map readMapWithEncoding(String filePath, String seperator, String characterEncoding)
  {
    HashMap<String,String> map = new HashMap();
    
    try
    {
      FileInputStream in = new FileInputStream(filePath);
      // An unknown encoding name throws inside the try, so an empty map is returned.
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, characterEncoding));
      String line = "";
      String[] parts = null;
      
      while(line != null)
      {
        line = reader.readLine();
        
        if(line == null)
        {
          continue;
        }
  
        try
        {
          parts = line.split(seperator);
          
          if(parts.length < 2)
          {
            map.put(parts[0], "");
          }
          else
          {
            //Values are written with = replaced by <|EQUALS|> (see writeMap()).
            //Here we turn it back into real =.
            String key = parts[0];
            String value = parts[1].replace("<|EQUALS|>", "=");
            map.put(key, value);
          }
        }
        catch(Exception e)
        {
          //Bad lines are ignored and skipped.
        }
      }
      
      in.close();
      reader.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return map;
  }
  
  
  
  /**
   * Read contents of file - split each line at the separator into key,value pairs; return as Map.
   * Lines starting with the comment string are skipped. Values are stored as read.
   * 
   * @param filePath Full path to file for reading.
   */
  public static Map readMapSkippingComments(String filePath, String seperator, String characterEncoding, String commentString)
  {
    HashMap<String,String> map = new HashMap();
    
    try
    {
      FileInputStream in = new FileInputStream(filePath);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, characterEncoding));
      String line = "";
      String[] parts = null;
      
      while(line != null)
      {
        line = reader.readLine();
        
        if(line == null)
        {
          continue;
        }
        
        // Checked before splitting, so commented lines never become keys.
        if(line.startsWith(commentString))
        {
          continue;
        }
  
        try
        {
          parts = line.split(seperator);
          
          if(parts.length < 2)
          {
            map.put(parts[0], "");
          }
          else
          {
            String key = parts[0];
            // Unlike readMap, this does not turn <|EQUALS|> back into =.
            String value = parts[1];
            map.put(key, value);
          }
        }
        catch(Exception e)
        {
          //Bad lines are ignored and skipped.
        }
      }
      
      in.close();
      reader.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return map;
  }
  
  
  /**
   * Write HashMap to file. Transforms equals sign so that the reader will still work. 
   * Does not encode - assumes you are just using ASCII.
   * @param filePath Where output should go.
   * @param map  
   * @param seperator Ex: " = " or "\t" for tab.
   */
  public static void writeMap(String filePath, HashMap<String,String> map, String seperator)
  {
    try
    {
      File file = new File(filePath);
      file.createNewFile();
      
      // FileWriter replaces any existing contents of the file.
      FileWriter out = new FileWriter(filePath);
      BufferedWriter writer = new BufferedWriter(out);
      String newline = System.getProperty("line.separator");
      
      // HashMap keeps no order, so lines come out in no set order.
      for(String k : map.keySet())
      {
        //Values have = replaced by <|EQUALS|>; readMap() converts it back after reading the file.
        if(k == null || k.isEmpty())
        {
          continue;
        }
        
        // Only values have = encoded. Keys are written as given.
        String line = k + seperator + map.get(k).replace("=", "<|EQUALS|>") + newline;
        writer.write(line);
      }
      
      writer.close();
      out.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  
  
  /**
   * Write HashMap to file, with an optional header comment and a comment line before each key that has one.
   * Does not encode - assumes you are just using ASCII.
   * 
   * @param filePath Where output should go.
   * @param map  
   * @param seperator Ex: " = " or "\t" for tab.
   */
  public static void writeMapWithComments(String filePath, HashMap<String,String> map, String seperator, HashMap<String,String> comments, String containerComments)
  {
    try
    {
      File file = new File(filePath);
      file.createNewFile();
      
      FileWriter out = new FileWriter(filePath);
      BufferedWriter writer = new BufferedWriter(out);
      String newline = System.getProperty("line.separator");
      
      if(containerComments != null && containerComments.isEmpty() == false)
      {
        // The header is followed by a blank line.
        writer.write(containerComments + newline + newline); 
      }
      
      for(String k : map.keySet())
      {
        if(k == null || k.isEmpty())
        {
          continue;
        }
        
        //Write out comments and data.
        if(comments.containsKey(k))
        {
          // Comments are written as given, so each must already start with the comment string the
          // reader skips.
          writer.write(comments.get(k) + newline);
        }
        
        // Values are not = encoded here, and each entry is followed by a blank line.
        String line = k + seperator + map.get(k) + newline + newline;
        writer.write(line);
      }
      
      writer.close();
      out.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  

  
  /**
   * Read lines of UTF-8 text file.
   * If the file is missing, then it will be created and returned as empty List.
   */
  private static List readLines(String filePath)
  {
    List lines = new ArrayList();
    
    try 
    {
      File file = new File(filePath);
      // Creating the file first means a missing file reads as an empty list instead of an error.
      createFileIfMissing(filePath);
      
      String encoding = "UTF-8";
      lines = FileUtils.readLines(file, encoding);
    }
    catch(IOException ex)
    {
      System.out.println(ex);
      ex.printStackTrace();
    }
    
    return lines;
  }
  
  

  /**
   * Write lines of UTF-8 text file.
   * If the file is missing, then it will be created.
   */
  private static void writeLines(String filePath, List lines)
  {
    try 
    {
      File file = new File(filePath);
      String encoding = "UTF-8";
      FileUtils.writeLines(file, encoding, lines);
    }
    catch(IOException ex)
    {
      System.out.println(ex);
      ex.printStackTrace();
    }
  }
  
  
  
  /**
   * Copy a directory (including its existing files) to another location on the computer.
   * Source must already exist on machine.
   * Target will be created on machine if it does not exist.
   * @param pathToSource
   * @param pathToTarget
   * @return False if operation has error.
   */
  public static boolean copyDirectory(String pathToSource, String pathToTarget)
  {
    try
    {
      File source = new File(pathToSource);
      File target = new File(pathToTarget);
      // Any failure, including a missing source, is reported as false.
      FileUtils.copyDirectory(source, target);  
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
    
    return true;
  }
  
  
  /**
   * This will created needed parents for the missing requested folder.
   */
  public static void makeDirectory(String pathFromWorkFolderToFolder)
  {
    try 
    {
      File file = new File(pathFromWorkFolderToFolder);
      // forceMkdir also creates missing parent folders.
      FileUtils.forceMkdir(file);
    } 
    catch (Exception ex)
    {
      System.out.println(ex);
      ex.printStackTrace();
    }
  }
  
    
  /**
   * Create a file if it does not exist. Also, create the parent folder for the file if missing.
   * @param pathFromWorkFolderToFile
   * @return True if file was created.
   */
  public static boolean createFileIfMissing(String pathFromWorkFolderToFile)
  {
    try
    {
      File file = new File(pathFromWorkFolderToFile);
      
      if(file.exists())
      {
        return false;
      }
      
      //A bare file name has no parent folder to create.
      File parent = file.getParentFile();
      
      // parent is null for a bare name like "a.txt".
      if(parent != null)
      {
        parent.mkdirs();
      }
      
      file.createNewFile();
      return true;
    }
    catch(Exception ex)
    {
      System.out.println("Could not create file: " + pathFromWorkFolderToFile);
      ex.printStackTrace();
      return false;
    }
  }
  
  
  
  /**
   * Delete a folder and all files in that folder.
   */
  public static boolean deleteDirectory(String pathWorkFolderToDirectory)
  {
    try 
    {
      File file = new File(pathWorkFolderToDirectory);
      FileUtils.deleteDirectory(file);
      return true;
    } 
    catch (IOException e) 
    {
      e.printStackTrace();
      return false;
    }
  }
  
  
  /**
   * Total size of the files in a folder and in up to two levels of its sub-folders.
   */
  public static long folderSize(String folderPath)
  {
    File directory = new File(folderPath);
    
    List files = new ArrayList();
    
    // A missing or unreadable folder has no files to list.
    if(directory.listFiles() == null)
    {
      return 0;
    }
    
    for(File file : directory.listFiles())
    {
      if(file.isDirectory() == false)
      {
        files.add(file);
      }
      else
      {
        //Walk only two levels of sub-folders.
        for(File subfile : file.listFiles())
        {
          if(subfile.isDirectory() == false)
          {
            files.add(subfile);
          }
          else
          {
            for(File subfile2 : subfile.listFiles())
            {
              if(subfile2.isDirectory() == false)
              {
                files.add(subfile2);
              }
            }
          }
        }
      }
    }
    
    
    //Measure them all.
    long length = 0;
    
    for(Object f : files)
    {
      File file = (File) f;
      
      if(file != null)
      {
        length += file.length();
      }
    }
    
    
    return length;
  }
  
  
  
  /**
   * Convert source to target image format. You must provide the new extension of the file.
   * Example: convertImage("oldfolder/flag.jpg", "PNG", "oldfolder/flag.jpg")
   */
  public static boolean convertImage(String pathFromWorkFolderToSourceFile, String newExtension, String pathFromWorkFolderToTargetFile)
  {
    try 
    {
      // Replaces the text after the last dot, so "out/flag.jpg" with "PNG" becomes "out/flag.PNG".
      // The target path must contain a dot; otherwise substring throws an exception this catch
      // does not handle.
      pathFromWorkFolderToTargetFile = pathFromWorkFolderToTargetFile.substring(0,pathFromWorkFolderToTargetFile.lastIndexOf("."));
      pathFromWorkFolderToTargetFile = pathFromWorkFolderToTargetFile + "." + newExtension;
      
      //Setup new file writer.
      File targetFile = new File(pathFromWorkFolderToTargetFile);
      
      if(targetFile.exists() == false)
      {
        targetFile.mkdirs();
        targetFile.createNewFile();
      }
      
      //Read the source image and write it in the new format.
      BufferedImage img = ImageIO.read(new File(pathFromWorkFolderToSourceFile));
      // newExtension doubles as the ImageIO format name, so it must be a format ImageIO can write.
      ImageIO.write(img, newExtension, new File(pathFromWorkFolderToTargetFile));
    } 
    catch (IOException ex) 
    {
      System.out.println("CATCH");
      ex.printStackTrace();
      return false;
    }
    
    return true;
  }
  
  
  
  /** Keep track of files while recursing folder structure. User can ignore this var and leave it alone. */
  private static ArrayList collectedFiles = new ArrayList();
  
  
  /**
   * Given source folder on this system, this will zip the source (including all sub-folders) and save as named file on the system.
   * Simple zip will be created, but no passwords will be set.
   * @param pathFromWorkFolderToSourceFile Can locate source anywhere on computer.
   * @param pathFromWorkFolderToTargetFile Can locate new target/zip anywhere on computer - does not have to be in LanmeTix folder - anywhere.
   * @throws IOException 
   */
  public static void zipFolder(File pathFromWorkFolderToSourceFile, File pathFromWorkFolderToTargetFile) throws IOException
  {
    //File reference for source and destination zip files.
    File source = pathFromWorkFolderToSourceFile;
    File target = pathFromWorkFolderToTargetFile;
    
    if(target.exists() == false)
    {
      //If parent does not exist, then the target cannot be written to disk.
      File parent = target.getParentFile();
      parent.mkdirs();
    }
    
    //Collect a LIST of all files that need to be zipped - this is the full Map Folder.
    collectFiles(source, true);
    
    //Setup stream and buffer-based zip writer.
    ZipOutputStream    stream   = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(target)));
    BufferedInputStream buffer  = null;
    // Each file is copied into the zip 1024 bytes at a time.
    byte[]              data    = new byte[1024];
    int                 count   = 0;

    //Save each file (one at a time) - each will be streamed successively into the zip.
    for(Object path : collectedFiles)
    {
      //File starts as reference to source file, but will be converted into an Entry in the zip.
      //Do NOT touch the actual File object - only use it as a reference info.
      File file = (File) path;
      
      //Skip empty files and the target zip itself.
      if(file != null && file.length() > 0 && file != target)
      {
        buffer = new BufferedInputStream(new FileInputStream(file), (int) file.length());
        
        //Remove master path from entry so that contents of target/zip will not be nested in paths to original machine.
        String filePath = file.getAbsolutePath();
        // Example: source C:\maps\m1 and file C:\maps\m1\sub\a.txt give the entry "sub/a.txt". Zip
        // entry names use forward slashes.
        String folderPath = source.getAbsolutePath();
        String p1 = folderPath.replace("/", "\\");
        String p2 = folderPath.replace("\\", "/");
        
        //Strip the source folder in every slash style, then use forward slashes in the entry name.
        filePath = filePath.replace(new File(folderPath).getAbsolutePath()+ File.separator, "");
        filePath = filePath.replace(folderPath, "");
        filePath = filePath.replace(p1, "");
        filePath = filePath.replace(p2, "");
        filePath = filePath.replace("\\", "/");
        ZipEntry entry = new ZipEntry(filePath);
        
        //ENTRY MUST HAVE NO LEADING SLASHES.
        stream.putNextEntry(entry);
        
        //Write the file straight into the zip, but basically its a straight copy-save stream.
        while((count = buffer.read(data)) != -1)
        {
          stream.write(data, 0, count);
        }
        
        //Close stream for the particular file.
        stream.closeEntry();
        buffer.close();
      }      
    }

    if(buffer != null)
    {
      buffer.close();
    }
    stream.flush();
    stream.close();
  }

  
  /**
   * This is a recursive method that will follow a source directory down every path that comes its way.
   * @param folder
   * @param clearPrevious True to clear the files collected by a previous run.
   */
  private static void collectFiles(File folder, boolean clearPrevious) 
  {
    //Clear everything from previous run.
    if(clearPrevious == true)
    {
      // collectedFiles is shared static state. The top-level call clears it, and recursive calls
      // add to it.
      collectedFiles.clear();
    }
    
    //Collect all files at this level in folder.
    for(File file : folder.listFiles())
    {
      //Self-recurse to drill down into any sub-folder.
      if(file.isDirectory())
      {
        //Keep the files collected so far.
        boolean resetStaticListOfFiles = false; 
        collectFiles(file, resetStaticListOfFiles);
      }
      else
      {   
        //Add to list now for later zipping.
        collectedFiles.add(file);
      }
    }
  }
  
  
  /**
   * Download a webpages source code - all of it, with line breaks removed.
   * @param address URL address to download from
   * @return
   * @throws IOException 
   */
  public static String readUrl(String address) throws IOException
  {
    URL              url = null;
    String       content = "";
    
    System.out.println("URL: " + address);
    content = "";
    
    //Setup the client.
    url = new URL(address);
    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
    // HttpURLConnection throws IOException here for error responses, so callers must handle it.
    InputStream in = urlConnection.getInputStream();
    // Uses the platform default charset, not the charset the server reports.
    InputStreamReader isr = new InputStreamReader(in);
    BufferedReader br = new BufferedReader(isr);
    String line = null;
    
    //Read only one line for each pass of loop.
    while((line = br.readLine()) != null)
    {
      // Line breaks are dropped, so "a" and "b" on two lines become "ab".
      content += line;
    }
    
    //Close stream.
    urlConnection.disconnect();
    br.close();
    isr.close();

    return content == null ? "" : content;
  }
}
