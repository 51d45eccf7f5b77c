CP = target/classes:/usr/share/java/junit4.jar

test:
	mkdir -p target/classes
	aapt2 compile --dir src/main/res -o target/res.zip
	aapt2 link --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -o target/app.ap_ target/res.zip
	javac -d target/classes -cp $(CP) $$(find src/main/java src/test/java -name '*.java')
	java -cp $(CP) org.junit.runner.JUnitCore com.elsavex.conch.PackageTest
