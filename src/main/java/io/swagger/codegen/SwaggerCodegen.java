/*
 * Programmatic front end to the code generator CLI. Callers fill the fields through setters, and
 * generate turns each non-null field into the matching flag of the generate command. It then
 * parses and runs that argument list through the same airline CLI that main uses. Language and
 * output start with defaults, so they are always sent unless set to null.
 */
package io.swagger.codegen;

import io.airlift.airline.Cli;
import io.airlift.airline.Help;
import io.swagger.codegen.cmd.ConfigHelp;
import io.swagger.codegen.cmd.Generate;

import java.util.ArrayList;

public class SwaggerCodegen {
    /**
     * the language to use, default to CSE-Java (POJO)
     */
    private String language = "CSE-Java (POJO)";

    /**
     * location to write output, default to ./output
     */
    private String output = "./output";
    /**
     * Sent as --fromdir; with no setter call it stays null and the flag is left out.
     */
    private String fromDir;
    /**
     * location of the swagger spec, as URL or file
     */
    private String inputSpec;
    /**
     * These stay null until set and reach the command only when non-null; Generate may still drop
     * a value that fails its checks.
     */
    private String groupId;
    private String artifactId;
    private String artifactVersion;
    private String cseVersion;
    private String serviceName;
    private String packageName;
    private String restPath;
    /**
     * Access key, secret key and project have setters but no getters, so generate is their only
     * reader.
     */
    private String accessKey;
    private String secretKey;
  	private String project;

    public void setArtifactVersion(String artifactVersion) {
      this.artifactVersion = artifactVersion;
    }
    public void setServiceName(String serviceName){
      this.serviceName=serviceName;
    }

    public String getArtifactVersion() {
        return artifactVersion;
    }

    public String getServiceName() {
        return serviceName;
    }


    public String getLanguage() {
        return language;
    }

    public String getOutput() {
        return output;
    }


    public String getInputSpec() {
        return inputSpec;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }


    public String getCseVersion() {
        return cseVersion;
    }



    public void setRestPath(String restPath) {
        this.restPath=restPath;
    }

  public String getRestPath() {
      return restPath;
  }

    public void setLanguage(String language){
      this.language=language;
    }

    public void setOutput(String output){
      this.output=output;
    }

    public  String getFromDir(){return fromDir;}

    public void setFromDir(String fromDir) {
        this.fromDir=fromDir;
    }

    public void setInputSpec(String inputSpec){
      this.inputSpec=inputSpec;
    }

    public void setGroupId(String groupId){
      this.groupId=groupId;
    }

    public void setArtifactId(String artifactId){
      this.artifactId=artifactId;
    }

    public void setCseVersion(String cseVersion){
      this.cseVersion=cseVersion;
    }

    public void setPackageName(String packageName){
      this.packageName=packageName;
    }

  	public void setAccessKey(String ak) {
  		accessKey = ak;
  	}

  	public void setSecretKey(String sk) {
  		secretKey = sk;
  	}

  	public void setProject(String project) {
      this.project = project;
  	}



    /**
     * Only read after creation: main and generate each call build() and parse their own argument
     * list.
     */
    private static final Cli.CliBuilder<Runnable> builder = Cli.<Runnable>builder("swagger-codegen-cli")
            .withDescription("Swagger code generator CLI (version %s). More info on swagger.io")
            .withCommands(Generate.class, Help.class, ConfigHelp.class);

    /**
     * Command-line start: parses args (generate, help or config-help and its options) and runs
     * the command.
     */
    public static void main(String[] args) {
        // parse picks the command named by the first argument, fills its @Option fields from the
        // rest and returns it; run then does the work.
        builder.build().parse(args).run();
    }

    /**
     * Example: with language and output at their defaults and only inputSpec set, the list is
     * [generate, -l, CSE-Java (POJO), -o, ./output, -i, spec].
     */
    public void generate(){

        ArrayList<String> args=new ArrayList<String>();

        // The command name must come first so the remaining flags are routed to Generate.
        args.add("generate");

        // Each field adds its flag and value only when non-null; a null field leaves the Generate
        // option at its own default.
        if(language!=null){
          args.add("-l");
          args.add(language);
        }

        if(output!=null){
          args.add("-o");
          args.add(output);
        }

       if(fromDir!=null){
          args.add("--fromdir");
          args.add(fromDir);
        }


        if(inputSpec!=null){
          args.add("-i");
          args.add(inputSpec);
        }

        if(groupId!=null){
          args.add("--group-id");
          args.add(groupId);
        }

        if(artifactId!=null){
          args.add("--artifact-id");
          args.add(artifactId);
        }

        if(artifactVersion!=null){
          args.add("--artifact-version");
          args.add(artifactVersion);
        }

        if(cseVersion!=null){
          args.add("--cse-version");
          args.add(cseVersion);
        }

        if(serviceName!=null){
          args.add("--service-name");
          args.add(serviceName);
        }


        if(restPath!=null){
          args.add("--rest-path");
          args.add(restPath);
        }

        if(packageName!=null){
          args.add("--package-name");
          args.add(packageName);
        }

        if(accessKey!=null){
          args.add("--ak");
          args.add(accessKey);
        }
        if(secretKey!=null){
          args.add("--sk");
          args.add(secretKey);
        }
          if(project!=null){
            args.add("--project");
            args.add(project);
          }
        // run is called directly in the caller's thread, so exceptions from generation reach the
        // caller.
        builder.build().parse(args).run();


    }

}
