/*
 * Command-line generate command: run merges settings into a CodegenConfigurator and then drives
 * DefaultGenerator. Settings from the optional JSON config file are loaded first, and command-line
 * options are applied over them afterwards. Each option is applied only if it is non-empty and,
 * for most of them, passes its CodegenCheck rule or length limit; otherwise it is skipped
 * silently, leaving the file's value or the configurator default. Additional key=value properties
 * are applied last, and the merged result becomes the generator input.
 */
package io.swagger.codegen.cmd;

import io.airlift.airline.Command;
import io.airlift.airline.Option;
import io.swagger.codegen.ClientOptInput;
import io.swagger.codegen.DefaultGenerator;
import io.swagger.codegen.config.CodegenConfigurator;
import io.swagger.codegen.config.CodegenConfiguratorUtils;
import io.swagger.codegen.utils.CodegenCheck;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Command(name = "generate", description = "Generate code with chosen lang")
public class Generate implements Runnable {



    /**
     * Read before any other option; the options below that pass their checks override its values.
     */
    @Option(name = {"-c", "--config"}, title = "configuration file", description = "Path to json configuration file. " +
            "File content should be in a json format {\"optionKey\":\"optionValue\", \"optionKey1\":\"optionValue1\"...} " +
            "Supported options can be different for each language. Run config-help -l {lang} command for language specific config options.")
    private String configFile;

    public static final Logger LOG = LoggerFactory.getLogger(Generate.class);

    /**
     * Defaults match SwaggerCodegen, so a run without -l or -o still sets a language and an output
     * folder.
     */
    @Option(name = {"-l", "--lang"}, title = "language", description = "client language to generate (maybe class name in classpath, required)")
    private String lang = "CSE-Java (POJO)";

    @Option(name = {"-o", "--output"}, title = "output directory", description = "where to write the generated files (current dir by default)")
    private String output = "./output";

    @Option(name = {"--fromdir"}, title = "fromDir directory", description = "where from write the generated files (current dir by default)")
    private String fromDir;

    @Option(name = {"-i", "--input-spec"}, title = "spec file", description = "location of the swagger spec, as URL or file (required)")
    private String spec;

    /**
     * Boxed so that an absent flag stays null and does not override the config file setting.
     */
    @Option(name = {"-s", "--skip-overwrite"}, title = "skip overwrite", description = "specifies if the existing files should be overwritten during the generation.")
    private Boolean skipOverwrite;

    /**
     * Applied only after every other option has been set.
     */
    @Option(name = {"--additional-properties"}, title = "additional properties", description = "sets additional properties that can be referenced by the mustache templates in the format of name=value,name=value")
    private String additionalProperties;
    @Option(name = {"--group-id"}, title = "group id", description = "groupId in generated pom.xml")
    private String groupId;
    @Option(name = {"--artifact-id"}, title = "artifact id", description = "artifactId in generated pom.xml")
    private String artifactId;
    @Option(name = {"--artifact-version"}, title = "artifact version", description = "artifact version in generated pom.xml")
    private String artifactVersion;
    @Option(name = {"--cse-version"}, title = "cse-java-sdk version", description = "Shows the PaaS CSE-JAVA-SDK Version")
    private String cseVersion;
    @Option(name = {"--package-name"}, title = "cse-java-sdk packageName", description = "Shows the Package Name")
    private String packageName;
    @Option(name = {"--rest-path"}, title = "cse-java-sdk restPath", description = "Shows the RestPath")
    private String restPath;
    @Option(name = {"--service-name"}, title = "cse-java-sdk serviceName", description = "Shows the serviceName")
    private String serviceName;
    @Option(name = {"--ak"}, title = "cse-java-sdk accessKey", description = "Shows the serviceName")
    private String accessKey;
    @Option(name = {"--sk"}, title = "cse-java-sdk secretKey", description = "Shows the serviceName")
    private String secretKey;
  	@Option(name = {"--project"}, title = "cse-java-sdk project", description = "Shows the serviceName")
  	private String project;

    @Override
    public void run() {

        // load configFile content
        CodegenConfigurator configurator = CodegenConfigurator.fromFile(configFile);
        // When fromFile yields null, a fresh configurator is used so the steps below still have an
        // object to fill.
        if(configurator == null) {
            configurator = new CodegenConfigurator();
        }
        if (skipOverwrite != null) {
            configurator.setSkipOverwrite(skipOverwrite);
        }

        // An empty or unrecognised language leaves the configurator's language as it was.
        if (StringUtils.isNotEmpty(lang)&&CodegenCheck.isValidLanguage(lang)) {
          // Three CSE-Java names are rewritten to the CSE-java spelling before being set, e.g.
          // CSE-Java (POJO) becomes CSE-java (POJO); other accepted names are set as given.
          if(lang.equals("CSE-Java (JAX-RS)")){
            lang="CSE-java (JAX-RS)";
          }
          if(lang.equals("CSE-Java (SpringMVC)")){
            lang="CSE-java (SpringMVC)";
          }
          if(lang.equals("CSE-Java (POJO)")){
            lang="CSE-java (POJO)";
          }
	      if(lang.equals("CSE-Go (Server)")){
		      lang="CSE-Go (Server)";
	      }
          if(lang.equals("springboot-webapp")){
            lang="springboot-webapp";
          }
          if(lang.equals("springboot-webservice")){
            lang="springboot-webservice";
          }
          if(lang.equals("springboot-webapp-tomcat")){
            lang="springboot-webapp-tomcat";
          }
          if(lang.equals("springboot-webservice-tomcat")){
            lang="springboot-webservice-tomcat";
          }
          if(lang.equals("springcloud-consumer-microservice")){
            lang="springcloud-consumer-microservice";
          }
          if(lang.equals("springcloud-provider-microservice")){
            lang="springcloud-provider-microservice";
          }
          if(lang.equals("express-webapp")){
            lang="express-webapp";
          }
          if(lang.equals("koa-webapp")){
            lang="koa-webapp";
          }

          configurator.setLang(lang);

        }
        // A spec name rejected by isValidSpecInputName is dropped without error, keeping whatever
        // input spec the configurator already had.
        if (StringUtils.isNotEmpty(spec)&&CodegenCheck.isValidSpecInputName(spec)) {
            configurator.setInputSpec(spec);
        }


        // Output and fromDir get only a non-empty test, with no validity rule.
        if (StringUtils.isNotEmpty(output)) {
            configurator.setOutputDir(output);
        }
        if (StringUtils.isNotEmpty(fromDir)) {
            configurator.setFromDir(fromDir);
        }
        // Coordinates, paths, names and SDK version each need a non-empty value and a pass from
        // their own CodegenCheck rule.
        if (StringUtils.isNotEmpty(groupId)&&CodegenCheck.isValidGroupId(groupId)) {
            configurator.setGroupId(groupId);
        }

        if (StringUtils.isNotEmpty(artifactId)&&CodegenCheck.isValidArtifactId(artifactId)) {
            configurator.setArtifactId(artifactId);
        }

        if (StringUtils.isNotEmpty(artifactVersion)&&CodegenCheck.isValidVersion(artifactVersion)) {
            configurator.setArtifactVersion(artifactVersion);
        }

        if (StringUtils.isNotEmpty(restPath)&&CodegenCheck.isValidRestPath(restPath)) {
            configurator.setRestPath(restPath);
        }

        if (StringUtils.isNotEmpty(serviceName)&&CodegenCheck.isValidServiceName(serviceName)) {
            configurator.setServiceName(serviceName);
        }

        if (StringUtils.isNotEmpty(packageName)&&CodegenCheck.isValidPackageName(packageName)) {
            configurator.setPackageName(packageName);
        }

        if (StringUtils.isNotEmpty(cseVersion)&&CodegenCheck.isValidCseSdkVersion(cseVersion)) {
            configurator.setCseVersion(cseVersion);
        }

        // Secret key, access key and project are kept only for lengths 2 to 127; a 1-character or
        // 128-character value is ignored.
        if (StringUtils.isNotEmpty(secretKey)&&secretKey.length()<128&&secretKey.length()>1) {
            configurator.setSk(secretKey);
        }

        if (StringUtils.isNotEmpty(accessKey)&&accessKey.length()<128&&accessKey.length()>1) {
            configurator.setAk(accessKey);
        }

      	if (StringUtils.isNotEmpty(project)&&project.length()<128&&project.length()>1) {
            configurator.setProject(project);
      	}

        // Runs after all options above, so its pairs are applied on top of them.
        CodegenConfiguratorUtils.applyAdditionalPropertiesKvp(additionalProperties, configurator);
        // Converts the merged settings into generator input; generate then writes the files.
        ClientOptInput clientOptInput = configurator.toClientOptInput();
        new DefaultGenerator().opts(clientOptInput).generate();

    }

}
