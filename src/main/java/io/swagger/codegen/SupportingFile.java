package io.swagger.codegen;

/**
 * A file of a language: its template inside the language's template folder, and where it goes
 * in the output folder. folder and destinationFilename are rendered as templates too.
 */
public class SupportingFile {
  public String templateFile;
  public String folder;
  public String destinationFilename;

  public SupportingFile(String templateFile, String folder, String destinationFilename) {
    this.templateFile = templateFile;
    this.folder = folder;
    this.destinationFilename = destinationFilename;
  }
}
