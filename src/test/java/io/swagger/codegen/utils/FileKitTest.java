/*
 * Checks FileKit against files made under a temporary folder. The tests cover cloning one branch
 * of a local Git repository in two ways, downloading from a file: URL, listing a nested folder,
 * copying, deleting, and deriving a repository name from its URL.
 */
package io.swagger.codegen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jgit.api.Git;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileKitTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  private final FileKit kit = new FileKit();

  private File file(String path, String text) throws Exception {
    File file = new File(tmp.getRoot(), path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void clonesABranchOfARepository() throws Exception {
    File repo = file("repo/a.txt", "a").getParentFile();
    try (Git git = Git.init().setDirectory(repo).call()) {
      git.add().addFilepattern("a.txt").call();
      // A fixed author and committer mean the commit needs no user identity from the machine.
      git.commit().setMessage("a").setAuthor("t", "t@t").setCommitter("t", "t@t").call();
      // The repository's HEAD stays on its first branch, so a clone that ends up on dev shows the
      // branch argument was used.
      git.branchCreate().setName("dev").call();
    }
    // The same source is cloned by both methods into separate folders, and the loop below checks
    // each one.
    kit.gitCloneWithoutSshCredentials(repo.toURI().toString(), "dev", tmp.getRoot() + "/plain");
    kit.gitClone(repo.toURI().toString(), "dev", tmp.getRoot() + "/prompting");
    for (String name : Arrays.asList("plain", "prompting")) {
      try (Git clone = Git.open(new File(tmp.getRoot(), name))) {
        assertEquals("dev", clone.getRepository().getBranch());
      }
    }
  }

  @Test
  public void downloadsIntoAFolderGivenWithoutSlash() throws Exception {
    File source = file("s.txt", "data");
    String dest = new File(tmp.getRoot(), "d").getPath();
    // The destination has no trailing slash. The assertions expect the file name back and the file
    // inside that folder.
    assertEquals("s.txt", kit.downloadNet(source.toURI().toString(), dest));
    assertEquals("data", read(new File(dest, "s.txt")));
  }

  @Test
  public void readsFileNamesOfANestedFolder() throws Exception {
    file("t/a.txt", "a");
    file("t/sub/b.txt", "b");
    List<String> names = new ArrayList<String>();
    kit.readFileName(tmp.getRoot() + "/t", names);
    // Sorted because the listing order is not fixed; the expected list holds full paths, including
    // ones in the subfolder.
    names.sort(null);
    assertEquals(Arrays.asList(tmp.getRoot() + "/t/a.txt", tmp.getRoot() + "/t/sub/b.txt"), names);
  }

  @Test
  public void copiesAFile() throws Exception {
    File copy = new File(tmp.getRoot(), "copy.txt");
    kit.copyFile(file("s.txt", "data").getPath(), copy.getPath());
    assertEquals("data", read(copy));
  }

  @Test
  public void deletesANestedFolderAndReportsAMissingOne() throws Exception {
    File folder = file("t/sub/b.txt", "b").getParentFile().getParentFile();
    assertTrue(kit.deleteFile(folder));
    assertFalse(folder.exists());
    // A second delete of the now-missing folder must report false.
    assertFalse(kit.deleteFile(folder));
  }

  @Test
  public void namesARepositoryAfterItsUrl() {
    // Each ':' and '/' in the URL becomes '-', while dots stay, as in https---host-a-b.git.
    assertEquals("https---host-a-b.git", kit.getRepoName("https://host/a/b.git"));
  }
}
