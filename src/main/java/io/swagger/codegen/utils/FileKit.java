/*
 * Helpers for Git cloning with JGit, downloading a URL into a folder, and recursively deleting,
 * listing and copying local files. The class holds no state; only deleteFile and readFileName call
 * anything here, each recursing into itself. Errors are handled per method: the clone methods
 * throw, downloadNet returns null, copyFile wraps failures in IllegalStateException, and
 * deleteFile and readFileName return quietly on a missing path.
 */
package io.swagger.codegen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

/**
 * 文件操作工具类
 */
public class FileKit {

  /**
   * 根据仓库 获取路径来命名仓库
   * @param repourl
   * @return String reponame
   */
  public String getRepoName(String repourl) {
    // Every slash and colon becomes a dash, e.g. host:group/repo gives host-group-repo.
    String reponame = repourl.replaceAll("/", "-").replaceAll(":", "-");
    return reponame;
  }

	/**
	 * @param remotePath 仓库路径（https）
	 * @param branch 仓库中的分支名
	 * @param localPath 仓库拉取下来创建的本地路径
	 * @throws IOException
	 * @throws GitAPIException
	 */
  public void gitClone(String remotePath,String branch,String localPath) throws IOException,GitAPIException{

	  String username="";
	  String password="";

	  // The first attempt has no credentials; any exception from it, not only an authentication
	  // failure, leads to the prompts below.
	  CloneCommand cloneCommand = Git.cloneRepository();
	  try{

		  cloneCommand
				  .setURI(remotePath)
				  .setBranch(branch)
				  .setDirectory(new File(localPath))
				  .call().close();

	  }catch(Exception e){
		  // retry with credentials asked from the user
			  Object usernameobject = JOptionPane.showInputDialog(null, "Enter your username for \n"+remotePath+".", "credentials", JOptionPane.PLAIN_MESSAGE,null,null, "username");
		  	// A cancelled dialog returns null, so the name keeps its initial value; the password
		  	// prompt below works the same way.
		  	if (usernameobject != null) {
				username=usernameobject.toString();
			}

		  Object passwordstringObject = JOptionPane.showInputDialog(null, "Enter your password for \n"+remotePath+".", "credentials", JOptionPane.PLAIN_MESSAGE,null,null, "password");
		  if (passwordstringObject != null) {
			  password=passwordstringObject.toString();
			}

		  UsernamePasswordCredentialsProvider credentialsProvider =
				  new UsernamePasswordCredentialsProvider(username,password);

		  // The same command is run again with the entered credentials; a failure here is thrown
		  // to the caller.
		  cloneCommand
				  .setURI(remotePath)
				  .setBranch(branch)
				  .setDirectory(new File(localPath))
				  .setCredentialsProvider(credentialsProvider)
				  .call().close();
	  }

  }


	/**
	 * @param remotePath 仓库路径（https）
	 * @param branch 仓库中的分支名
	 * @param localPath 仓库拉取下来创建的本地路径
	 * @throws IOException
	 * @throws GitAPIException
	 */
  public void gitCloneWithoutSshCredentials(String remotePath,String branch,String localPath) throws IOException,GitAPIException{

	  // One attempt with no credentials and no prompt; any clone failure reaches the caller.
	  CloneCommand cloneCommand = Git.cloneRepository();

		  cloneCommand
				  .setURI(remotePath)
				  .setBranch(branch)
				  .setDirectory(new File(localPath))
				  .call().close();


  }



  /**
   *
   * @Title: downloadNet
   * @Description: 网络资源的下载
   * @param source 文件路径
   * @param dest 存放路径
   * @return 生成的文件名
   */
  public String downloadNet(String source, String dest) {
    try {
      URL httpurl = new URL(source);
      File dirfile = new File(dest);
      if (!dirfile.exists()){
        dirfile.mkdirs();
      }
      // The file name is the last slash-separated piece with any query string removed, e.g.
      // files/a.zip?v=2 gives a.zip.
      String[] pathSplit = httpurl.toString().split("/");
      String fileName = null;
      // With no slash, fileName stays null and new File(dest, null) throws, which the catch turns
      // into a null return.
      if (pathSplit.length > 1) {
        fileName = pathSplit[pathSplit.length - 1];
        fileName = fileName.split("\\?")[0];
      }
      //注意网络资源和本地流之间的相互copy使用
      FileUtils.copyURLToFile(httpurl, new File(dest, fileName));
      return fileName;
    }catch(Exception e) {
      // Any exception is printed and reported as a null return instead of being thrown.
      e.printStackTrace();
      return null;
    }
  }
  /**
   *
   * @Title: deleteFile
   * @Description: 删除文件夹
   * @param dirFile 文件夹路径
   * @return 删除状态
   */
  public boolean deleteFile(File dirFile) {
    // 如果dir对应的文件不存在，则退出
    if (!dirFile.exists()) {
      return false;
    }

    if (dirFile.isFile()) {
      return dirFile.delete();
    } else {

      // Children are deleted depth-first and their results ignored; if any remain, the final
      // delete of the folder returns false. A null from listFiles is treated as an empty folder.
      for (File file : ArrayUtils.nullToEmpty(dirFile.listFiles(), File[].class)) {
        deleteFile(file);
      }
    }
    return dirFile.delete();
  }

  /**
   *
   * @Title: readFileName
   * @Description: 读取文件夹下的所有文件名
   * @param path 路径
   * @param filelist 结果文件名列表
   */
  public void readFileName(String path, List<String> filelist) {
    // Appends to the caller's list without clearing it; a missing path adds nothing.
    File file = new File(path);
    if (!file.exists()) {
      return;
    }
    File[] fs = ArrayUtils.nullToEmpty(file.listFiles(), File[].class);
    for (File f : fs) {
      if (f.isDirectory()) {
        String dirpath = f.getPath();
        readFileName(dirpath, filelist);
      } else {
        // Only files are added, with backslashes turned into slashes, e.g. a\b.txt becomes
        // a/b.txt; folders are only walked.
        filelist.add(f.getPath().replaceAll("\\\\", "/"));
      }
    }
  }


  /**
   *
   * @Title: copyFile
   * @Description: 复制单个文件
   * @param oldPath 源文件
   * @param newPath 新文件
   */
  public void copyFile(String oldPath, String newPath) {
    try {
      int bytesum = 0;
      int byteread = 0;
      File oldfile = new File(oldPath);
      // A missing source is skipped without error, and no target file is created.
      if (oldfile.exists()) {
        // Both streams are closed on exit; FileOutputStream replaces the content of an existing
        // target.
        try (InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath)) {
          byte[] buffer = new byte[1444];
          while ((byteread = inStream.read(buffer)) != -1) {
            bytesum += byteread;
            fs.write(buffer, 0, byteread);
          }
        }
      }
    } catch (Exception e) {
      // The failure is printed, then rethrown unchecked with the original cause kept.
      System.out.println("复制" + oldPath + "文件操作出错");
      throw new IllegalStateException(e);
    }
  }
}
