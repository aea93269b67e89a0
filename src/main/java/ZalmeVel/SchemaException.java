package ZalmeVel;

// Thrown by the schema factory methods of ActiveDirectorySchema.
public class SchemaException extends Exception {
}
