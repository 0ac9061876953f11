package io.swagger.codegen;

import io.swagger.codegen.utils.FileKit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A language: the folder of its templates and the files it writes. A plain language writes every
 * file of its folder under &lt;fromDir&gt;/&lt;name&gt;.
 */
public class DefaultCodegen {
  protected Map<String, Object> additionalProperties = new HashMap<String, Object>();
  protected List<SupportingFile> supportingFiles = new ArrayList<SupportingFile>();
  /** option key -> description, the keys a -c file may set for this language */
  protected Map<String, String> cliOptions = new LinkedHashMap<String, String>();
  protected String templateDir;
  protected String fromDir = ".";
  protected String outputDir = ".";
  protected boolean skipOverwrite;

  public DefaultCodegen() {
  }

  public DefaultCodegen(String name) {
    templateDir = name;
  }

  /**
   * A class name on the classpath gives that language; any other name a plain language of that
   * name.
   */
  public static DefaultCodegen forName(String name) {
    try {
      return (DefaultCodegen) Class.forName(name).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      return new DefaultCodegen(name);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Can't create language " + name, e);
    }
  }

  /** The folders and template values that the configurator hands on. */
  public void configure(String fromDir, String outputDir, boolean skipOverwrite, Map<String, Object> properties) {
    this.fromDir = fromDir;
    this.outputDir = outputDir;
    this.skipOverwrite = skipOverwrite;
    additionalProperties.putAll(properties);
  }

  public Map<String, String> cliOptions() {
    return cliOptions;
  }

  public File templateFolder() {
    return new File(fromDir, templateDir);
  }

  public void processOpts() {
    String root = templateFolder().getPath().replace('\\', '/') + "/";
    List<String> files = new ArrayList<String>();
    new FileKit().readFileName(root, files);
    for (String file : files) {
      String path = file.substring(root.length());
      supportingFiles.add(new SupportingFile(path, "", path.replaceFirst("\\.mustache$", "")));
    }
  }
}
