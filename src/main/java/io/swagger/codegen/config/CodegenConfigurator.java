/*
 * Collects the options of one run, either through setters or from a JSON file that Jackson maps
 * onto them. toClientOptInput() turns them into template values in a fixed order. First come the
 * named options with their defaults, with null ones dropped. Then come the additional properties,
 * which override any named key of the same name. It then picks and configures the language, and
 * reads the spec last, so a spec that can't be read fails only after the language has been
 * created.
 */
package io.swagger.codegen.config;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import io.swagger.codegen.ClientOptInput;
import io.swagger.codegen.DefaultCodegen;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** The options of one run, with a default for each value a template uses. */
public class CodegenConfigurator {
  /**
   * Used as is by DefaultCodegen.forName. This name is not a class, so it gives a plain language
   * whose templates are in fromDir/CSE-java (POJO).
   */
  private String lang = "CSE-java (POJO)";
  private String inputSpec;
  private String outputDir = ".";
  private String fromDir = ".";
  private boolean skipOverwrite;
  private String groupId = "com.example";
  private String artifactId = "demo";
  private String artifactVersion = "1.0.0";
  private String cseVersion = "2.8.3";
  private String serviceName = "demo";
  private String packageName = "com.example.demo";
  private String restPath = "/rest";
  /**
   * These have no default. They stay null unless set, and null values never reach the templates,
   * so a template can test whether they are present.
   */
  private String ak;
  private String sk;
  private String project;
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  /** Known keys of the JSON file go to their setters, others to additional properties. */
  public static CodegenConfigurator fromFile(String configFile) {
    // Null or "" returns null instead of a configurator, so the caller must handle the case of no
    // file.
    if (StringUtils.isEmpty(configFile)) {
      return null;
    }
    try {
      // Jackson calls the setter for each known key and addAdditionalProperty for every other one.
      // For example, {"artifactId": "from-file", "jackson": true} sets artifactId and adds jackson
      // as a Boolean.
      return new ObjectMapper().readValue(new File(configFile), CodegenConfigurator.class);
    } catch (IOException e) {
      throw new UncheckedIOException("Can't read config file " + configFile, e);
    }
  }

  public void setLang(String lang) { this.lang = lang; }
  public void setInputSpec(String inputSpec) { this.inputSpec = inputSpec; }
  public void setOutputDir(String outputDir) { this.outputDir = outputDir; }
  public void setFromDir(String fromDir) { this.fromDir = fromDir; }
  public void setSkipOverwrite(boolean skipOverwrite) { this.skipOverwrite = skipOverwrite; }
  public void setGroupId(String groupId) { this.groupId = groupId; }
  public void setArtifactId(String artifactId) { this.artifactId = artifactId; }
  public void setArtifactVersion(String artifactVersion) { this.artifactVersion = artifactVersion; }
  public void setCseVersion(String cseVersion) { this.cseVersion = cseVersion; }
  public void setServiceName(String serviceName) { this.serviceName = serviceName; }
  public void setPackageName(String packageName) { this.packageName = packageName; }
  public void setRestPath(String restPath) { this.restPath = restPath; }
  public void setAk(String ak) { this.ak = ak; }
  public void setSk(String sk) { this.sk = sk; }
  public void setProject(String project) { this.project = project; }

  @JsonAnySetter
  public void addAdditionalProperty(String key, Object value) {
    additionalProperties.put(key, value);
  }

  public ClientOptInput toClientOptInput() {
    Map<String, Object> values = new LinkedHashMap<String, Object>();
    values.put("groupId", groupId);
    values.put("artifactId", artifactId);
    values.put("artifactVersion", artifactVersion);
    values.put("cseVersion", cseVersion);
    values.put("serviceName", serviceName);
    values.put("packageName", packageName);
    // Derived from packageName for folder paths, e.g. com.acme.orders gives com/acme/orders.
    values.put("packagePath", packageName.replace('.', '/'));
    values.put("restPath", restPath);
    values.put("ak", ak);
    values.put("sk", sk);
    values.put("project", project);
    // Removing through the values view drops the whole entry, so an unset ak, sk or project is
    // absent rather than null.
    values.values().removeIf(Objects::isNull);
    // Added after the null filter, so an additional property replaces a named option of the same
    // key and is not filtered.
    values.putAll(additionalProperties);
    DefaultCodegen config = DefaultCodegen.forName(lang);
    config.configure(fromDir, outputDir, skipOverwrite, values);
    return new ClientOptInput(config, readSpec());
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> readSpec() {
    if (inputSpec == null) {
      return null;
    }
    // Only a ".json" suffix picks the JSON parser; any other name is parsed as YAML.
    ObjectMapper mapper = new ObjectMapper(inputSpec.endsWith(".json") ? new JsonFactory() : new YAMLFactory());
    try {
      // An http or https address is fetched from the network; anything else is read as a local
      // file path.
      return inputSpec.matches("https?://.*") ? mapper.readValue(new URL(inputSpec), Map.class)
          : mapper.readValue(new File(inputSpec), Map.class);
    } catch (IOException e) {
      throw new UncheckedIOException("Can't read spec " + inputSpec, e);
    }
  }
}
