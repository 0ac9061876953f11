/*
 * Writes the output of one run. opts() must be called before generate(), which reads the language
 * and the spec from it. generate() first makes the language fill its supporting file list with
 * processOpts(). It then builds one template context from the language's properties plus an
 * "operations" list drawn from the spec's paths. Last, it renders each file's target path from
 * that context and either renders the file's contents or copies it byte for byte.
 */
package io.swagger.codegen;

import com.samskivert.mustache.Mustache;
import io.swagger.codegen.utils.FileKit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a language's supporting files into its output folder: .mustache files rendered with the
 * language's properties and the spec's operations, other files copied. Templates may include
 * others by their path under fromDir: {{>Java/pom.mustache}}.
 */
public class DefaultGenerator {
  private static final Logger LOG = LoggerFactory.getLogger(DefaultGenerator.class);
  /**
   * Only keys in this list count as operations; any other key under a path, such as "parameters",
   * is skipped.
   */
  private static final List<String> HTTP_METHODS = Arrays.asList("get", "put", "post", "delete", "options", "head", "patch");

  private ClientOptInput opts;

  public DefaultGenerator opts(ClientOptInput opts) {
    this.opts = opts;
    return this;
  }

  public List<File> generate() {
    DefaultCodegen config = opts.config;
    File templates = config.templateFolder();
    if (!templates.isDirectory()) {
      // The message names both the language and the folder it looked for, which is what
      // GenerateTest checks when fromdir is empty.
      throw new IllegalArgumentException("No templates for language " + config.templateDir + ": folder " + templates + " is missing");
    }
    // Must run before the loop below, because supportingFiles stays empty until the language fills
    // it here.
    config.processOpts();
    // A copy, so that putting "operations" in does not change the language's own
    // additionalProperties.
    Map<String, Object> context = new HashMap<String, Object>(config.additionalProperties);
    context.put("operations", operations());
    // HTML escaping is off because the output is source and XML, not HTML. Partials load by their
    // path under fromDir rather than under the language folder.
    Mustache.Compiler compiler = Mustache.compiler().escapeHTML(false)
        .withLoader(name -> Files.newBufferedReader(Paths.get(config.fromDir, name)));

    List<File> files = new ArrayList<File>();
    for (SupportingFile file : config.supportingFiles) {
      File source = new File(templates, file.templateFile);
      // The target path is a template too. For example, folder "src/main/java/{{packagePath}}"
      // with packagePath "com/example/demo" gives src/main/java/com/example/demo/ApiClient.java.
      // An empty folder gives "/pom.xml", which File(parent, child) still places under outputDir.
      File target = new File(config.outputDir, compiler.compile(file.folder + "/" + file.destinationFilename).execute(context));
      // Checked before any folder is made or content is rendered, so a kept file is left as it was
      // and is left out of the returned list.
      if (config.skipOverwrite && target.exists()) {
        continue;
      }
      target.getParentFile().mkdirs();
      // The suffix of the template file, not of the target, decides whether to render or to copy.
      if (file.templateFile.endsWith(".mustache")) {
        try (Reader in = Files.newBufferedReader(source.toPath()); Writer out = Files.newBufferedWriter(target.toPath())) {
          compiler.compile(in).execute(context, out);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      } else {
        new FileKit().copyFile(source.getPath(), target.getPath());
      }
      LOG.info("writing file " + target);
      files.add(target);
    }
    return files;
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, String>> operations() {
    List<Map<String, String>> operations = new ArrayList<Map<String, String>>();
    // With no spec, or a spec without "paths", the list stays empty, so templates that loop over
    // operations write nothing for them.
    Map<String, Map<String, Object>> paths = opts.spec == null ? null : (Map<String, Map<String, Object>>) opts.spec.get("paths");
    if (paths == null) {
      return operations;
    }
    paths.forEach((path, methods) -> methods.forEach((method, operation) -> {
      if (!HTTP_METHODS.contains(method)) {
        return;
      }
      Object operationId = ((Map<String, Object>) operation).get("operationId");
      // Without an operationId, the name is the method plus each word of the path, capitalized.
      // For example, get "/pets/{id}" splits into "", "pets" and "id", which gives getPetsId.
      // Likewise, get "/health" gives getHealth.
      if (operationId == null) {
        StringBuilder name = new StringBuilder(method);
        for (String word : path.split("[^A-Za-z0-9]+")) {
          name.append(StringUtils.capitalize(word));
        }
        operationId = name;
      }
      Map<String, String> op = new HashMap<String, String>();
      op.put("path", path);
      // Templates get both forms, such as "GET" for annotations and "get" as written in the spec.
      op.put("httpMethod", method.toUpperCase());
      op.put("method", method);
      op.put("operationId", operationId.toString());
      operations.add(op);
    }));
    return operations;
  }
}
