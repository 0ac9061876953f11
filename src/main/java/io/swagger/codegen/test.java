/*
 * Manual run generating a python3-webservice project from src/main/resources into ./output.
 */
package io.swagger.codegen;

public class test {

  public static void main(String[] args) {


    SwaggerCodegen swaggerCodegen = new SwaggerCodegen();
    swaggerCodegen.setLanguage("python3-webservice");
    swaggerCodegen
     .setFromDir("src/main/resources");
    swaggerCodegen.generate();

  }


}
