package stub.server;
public class Main { public static void main(String[] a) {} }
