/*
 * Runs whole generations into temporary folders, with the test spec and the templates kept under
 * src/main/resources. Most tests go through SwaggerCodegen.main with command-line options. One
 * test uses the setter API instead. The tests then read the written files to check that option
 * values, checks, config files, skip-overwrite and each language's files came through.
 */
package io.swagger.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.swagger.codegen.utils.FileKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateTest {
  private static final String SPEC = "src/test/resources/pets.yaml";
  private static final String TEMPLATES = "src/main/resources";
  private static final String JAVA = "io.swagger.codegen.languages.JavaClientCodegen";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs "generate" through main, with the spec and the templates, into a new folder. */
  private File generate(String... options) throws IOException {
    File out = tmp.newFolder();
    // --fromdir points at the real templates, so each language's folder is TEMPLATES/<language>.
    List<String> args = new ArrayList<String>(Arrays.asList("generate", "-i", SPEC, "-o", out.getPath(), "--fromdir", TEMPLATES));
    args.addAll(Arrays.asList(options));
    SwaggerCodegen.main(args.toArray(new String[0]));
    return out;
  }

  private static String read(File folder, String path) throws IOException {
    return new String(Files.readAllBytes(new File(folder, path).toPath()), "UTF-8");
  }

  @Test
  public void apiWritesProjectWithOptionValuesAndEachOperation() throws IOException {
    File out = tmp.newFolder();
    SwaggerCodegen codegen = new SwaggerCodegen();
    codegen.setOutput(out.getPath());
    codegen.setFromDir(TEMPLATES);
    codegen.setInputSpec(SPEC);
    codegen.setGroupId("com.acme");
    codegen.setPackageName("com.acme.orders");
    codegen.setServiceName("orders");
    codegen.setRestPath("/api");
    codegen.setAccessKey("key-1");
    codegen.generate();

    assertTrue(read(out, "pom.xml").contains("<groupId>com.acme</groupId>"));
    String yaml = read(out, "src/main/resources/microservice.yaml");
    // sk is never set, so its null is dropped and the template writes no secretKey.
    assertTrue(yaml.contains("name: orders") && yaml.contains("accessKey: key-1") && !yaml.contains("secretKey"));
    // packageName com.acme.orders becomes the folder com/acme/orders through packagePath.
    String provider = read(out, "src/main/java/com/acme/orders/Provider.java");
    // the spec's own operationId, and ones made from method and path
    assertTrue(provider.contains("\"/api\"") && provider.contains(" listPets()") && provider.contains(" postPets()") && provider.contains(" getHealth()"));
  }

  @Test
  public void valuesThatFailTheirCheckLeaveTheDefaults() throws IOException {
    // "com acme" fails the group id check and "api" fails the rest path check, so the files show
    // the defaults com.example and /rest.
    File out = generate("-l", "CSE-java (POJO)", "--group-id", "com acme", "--rest-path", "api", "--ak", "k");
    assertTrue(read(out, "pom.xml").contains("<groupId>com.example</groupId>"));
    assertTrue(read(out, "src/main/java/com/example/demo/Provider.java").contains("\"/rest\""));
    assertFalse(read(out, "src/main/resources/microservice.yaml").contains("accessKey"));
  }

  @Test
  public void configFileAndAdditionalPropertiesReachTheTemplates() throws IOException {
    File config = tmp.newFile("config.json");
    // Given as a JSON Boolean here and as the string "true" in the second run below;
    // JavaClientCodegen reads both as true.
    Files.write(config.toPath(), "{\"artifactId\": \"from-file\", \"jackson\": true}".getBytes("UTF-8"));
    String pom = read(generate("-l", JAVA, "-c", config.getPath()), "pom.xml");
    assertTrue(pom.contains("<artifactId>from-file</artifactId>") && pom.contains("jackson-databind"));
    assertTrue(read(generate("-l", JAVA, "--additional-properties", "a=1,jackson=true"), "pom.xml").contains("jackson-databind"));
  }

  @Test
  public void skipOverwriteKeepsAnExistingFile() throws IOException {
    File out = tmp.newFolder();
    Files.write(new File(out, "pom.xml").toPath(), "mine".getBytes("UTF-8"));
    // With no -l, the default language is used. The pre-existing pom.xml is kept while the other
    // files are still written.
    SwaggerCodegen.main(new String[] {"generate", "-s", "-o", out.getPath(), "--fromdir", TEMPLATES});
    assertEquals("mine", read(out, "pom.xml"));
    assertTrue(new File(out, "src/main/java/com/example/demo/Main.java").exists());
  }

  @Test
  public void missingTemplateFolderNamesLanguageAndFolder() throws IOException {
    String empty = tmp.newFolder().getPath();
    try {
      // The empty folder has no koa-webapp subfolder, so generate throws before writing anything.
      SwaggerCodegen.main(new String[] {"generate", "-l", "koa-webapp", "--fromdir", empty});
      throw new AssertionError("no failure");
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage().contains("koa-webapp") && e.getMessage().contains(empty));
    }
  }

  @Test
  public void helpAndConfigHelpPrint() {
    PrintStream stdout = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is captured here and the real stdout is restored in finally, even if main throws.
    System.setOut(new PrintStream(printed));
    try {
      SwaggerCodegen.main(new String[] {"help"});
      SwaggerCodegen.main(new String[] {"config-help", "-l", JAVA});
    } finally {
      System.setOut(stdout);
    }
    assertTrue(printed.toString().contains("config-help") && printed.toString().contains("jackson"));
  }

  @Test
  public void everyLanguageFolderWritesItsFilesWithTheOptionValues() throws IOException {
    for (File folder : new File(TEMPLATES).listFiles()) {
      // Folder names use "CSE-java" while the offered names use "CSE-Java". The replacement lets
      // the name pass the language check.
      String lang = folder.getName().replace("CSE-java", "CSE-Java");
      // Java is skipped because JavaClientCodegen writes a fixed list of five files rather than
      // one per template, so the counts would not match.
      if (lang.equals("Java")) {
        continue;
      }
      List<String> templates = new ArrayList<String>();
      List<String> written = new ArrayList<String>();
      new FileKit().readFileName(folder.getPath(), templates);
      new FileKit().readFileName(generate("-l", lang, "--rest-path", "/api").getPath(), written);
      // A plain language writes one file per template, so the counts must be equal.
      assertEquals(lang, templates.size(), written.size());
      String text = "";
      for (String file : written) {
        text += read(new File(file), "");
      }
      // "{{" left in any output would mean a tag that was not rendered.
      assertTrue(lang, text.contains("/api") && !text.contains("{{"));
    }
  }

  @Test
  public void javaClientHasPomAndGson() throws IOException {
    // jackson is unset here, so processOpts sets gson and the Gson branches of the templates are
    // used.
    File out = generate("-l", JAVA);
    assertTrue(read(out, "pom.xml").contains("<artifactId>gson</artifactId>"));
    assertTrue(read(out, "src/main/java/com/example/demo/ApiClient.java").contains("Gson().toJson"));
    assertTrue(read(out, "src/main/java/com/example/demo/Api.java").contains(" listPets("));
  }

  @Test
  public void extraJavaClientIsSourcesOnlyWithJackson() throws IOException {
    File out = generate("-l", "io.swagger.codegen.languages.ExtraJavaClientCodegen");
    assertFalse(new File(out, "pom.xml").exists() || new File(out, "README.md").exists() || new File(out, ".gitignore").exists());
    assertTrue(read(out, "src/main/java/com/example/demo/ApiClient.java").contains("ObjectMapper()"));
  }
}
