package bee.application.com.shinpper.Bean;

/**
 * Answer of the file upload: source_path is where the server keeps the uploaded file.
 */
public class InputResult {

    data data;
    String desc;
    String status;

    public bee.application.com.shinpper.Bean.InputResult.data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public class data {

        /**
         * The server path of the uploaded file, to be sent back in later requests.
         */
        String source_path;

        public String getSource_path() {
            return source_path;
        }
    }
}
