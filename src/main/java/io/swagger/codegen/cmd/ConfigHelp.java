package io.swagger.codegen.cmd;

import io.airlift.airline.Command;
import io.airlift.airline.Option;
import io.swagger.codegen.DefaultCodegen;

/** Prints the keys that a -c file may set for a language, each with its description. */
@Command(name = "config-help", description = "Config help for chosen lang")
public class ConfigHelp implements Runnable {

  @Option(name = {"-l", "--lang"}, title = "language", required = true, description = "language to get config help for")
  private String lang;

  @Override
  public void run() {
    System.out.println("CONFIG OPTIONS");
    DefaultCodegen.forName(lang).cliOptions().forEach((key, description) -> System.out.println("\t" + key + "\n\t    " + description));
  }
}
