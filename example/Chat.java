// Example: java -cp 'target/classes:target/dependency/*' example/Chat.java <apiKey> <message>...
import com.norvolix.tuling.MyTuLing;
import com.norvolix.tuling.results.TuLingCook;
import com.norvolix.tuling.results.TuLingNews;
import com.norvolix.tuling.results.TuLingResult;

public class Chat {

	public static void main(String[] args) {
		// args[0] is the API key and each later argument is sent as its own message, so at least
		// one argument is required.
		MyTuLing.init(args[0]);
		for (int i = 1; i < args.length; i++) {
			TuLingResult res = MyTuLing.chat(args[i]);
			System.out.println(res.getCode() + " " + res.getText());
			if (res.getUrl() != null) {
				System.out.println("链接：" + res.getUrl());
			}
			if (res.getNews() != null) {
				for (TuLingNews news : res.getNews()) {
					// print, not println: the test expects a news item's text to end with a
					// newline already.
					System.out.print(news);
				}
			}
			if (res.getCooks() != null) {
				for (TuLingCook cook : res.getCooks()) {
					System.out.println("菜名：" + cook.name + "\n图片：" + cook.icon + "\n做法：" + cook.info + "\n链接：" + cook.detailUrl);
				}
			}
		}
	}

}
