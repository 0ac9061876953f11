package io.swagger.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
  public static final String SPEC = "001_codegen/src/test/resources/pets.yaml";
  public static final String TEMPLATES = "001_codegen/src/main/resources";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs "generate" through main with the spec and templates, into a new folder. */
  public static File generate(TemporaryFolder tmp, String... options) throws IOException {
    File out = tmp.newFolder();
    List<String> args = new ArrayList<String>(Arrays.asList("generate", "-i", SPEC, "-o", out.getPath(), "--fromdir", TEMPLATES));
    args.addAll(Arrays.asList(options));
    SwaggerCodegen.main(args.toArray(new String[0]));
    return out;
  }

  public static String read(File folder, String path) throws IOException {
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
    assertTrue(yaml.contains("name: orders") && yaml.contains("accessKey: key-1"));
    assertFalse(yaml.contains("secretKey"));
    String provider = read(out, "src/main/java/com/acme/orders/Provider.java");
    assertTrue(provider.contains("basePath = \"/api\""));
    // the spec's own operationId, and ones made from method and path
    assertTrue(provider.contains(" listPets()") && provider.contains(" postPets()") && provider.contains(" getHealth()"));
  }

  @Test
  public void valuesThatFailTheirCheckLeaveTheDefaults() throws IOException {
    File out = generate(tmp, "-l", "CSE-java (POJO)", "--group-id", "com acme", "--rest-path", "api", "--ak", "k");
    assertTrue(read(out, "pom.xml").contains("<groupId>com.example</groupId>"));
    assertTrue(read(out, "src/main/java/com/example/demo/Provider.java").contains("basePath = \"/rest\""));
    assertFalse(read(out, "src/main/resources/microservice.yaml").contains("accessKey"));
  }

  @Test
  public void configFileAndAdditionalPropertiesReachTheTemplates() throws IOException {
    File config = tmp.newFile("config.json");
    Files.write(config.toPath(), "{\"artifactId\": \"from-file\", \"jackson\": true}".getBytes("UTF-8"));
    String java = "io.swagger.codegen.languages.JavaClientCodegen";
    File out = generate(tmp, "-l", java, "-c", config.getPath());
    assertTrue(read(out, "pom.xml").contains("<artifactId>from-file</artifactId>"));
    assertTrue(read(out, "pom.xml").contains("jackson-databind"));
    out = generate(tmp, "-l", java, "--additional-properties", "jackson=true,other=1");
    assertTrue(read(out, "pom.xml").contains("jackson-databind"));
  }

  @Test
  public void skipOverwriteKeepsAnExistingFile() throws IOException {
    File out = tmp.newFolder();
    Files.write(new File(out, "pom.xml").toPath(), "mine".getBytes("UTF-8"));
    SwaggerCodegen.main(new String[] {"generate", "-s", "-o", out.getPath(), "--fromdir", TEMPLATES});
    assertEquals("mine", read(out, "pom.xml"));
    assertTrue(new File(out, "src/main/java/com/example/demo/Main.java").exists());
  }

  @Test
  public void missingTemplateFolderNamesLanguageAndFolder() throws IOException {
    String empty = tmp.newFolder().getPath();
    try {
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
    System.setOut(new PrintStream(printed));
    try {
      SwaggerCodegen.main(new String[] {"help"});
      SwaggerCodegen.main(new String[] {"config-help", "-l", "io.swagger.codegen.languages.JavaClientCodegen"});
    } finally {
      System.setOut(stdout);
    }
    assertTrue(printed.toString().contains("config-help"));
    assertTrue(printed.toString().contains("jackson"));
  }
}
