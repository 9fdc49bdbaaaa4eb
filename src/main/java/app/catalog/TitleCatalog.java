/*
 * Builds two fixed in-memory lists of PublicData entries inside a static initializer, which the
 * JVM runs once when the class is first initialized. The movies list receives ten entries and the
 * shows list eleven, each made by the same eleven-argument constructor call with values passed
 * purely by position, so what each slot means is decided by the constructor's parameter order.
 * Entries are appended in source order, which fixes every entry's index. Other code reads the
 * lists and the spotlight field straight through the class name, and nothing here ever assigns
 * spotlight.
 */
package app.catalog;

import co.torvotro.cinema.model.data_models.response_models.PublicData;

import java.util.ArrayList;

/**
 * Declared abstract and holding only static members, so it cannot be created with new and is used
 * through the class name alone. Class initialization runs the static block to completion before
 * another class's first access to movies or shows can proceed. A reader therefore sees both lists
 * fully filled, with all ten and eleven entries, unless some other code has changed them
 * afterwards.
 */
public abstract class TitleCatalog {

    /**
     * A shared slot for a single PublicData entry. It is neither final nor assigned anywhere in
     * this class, so under Java's default for reference fields it holds null until another class
     * stores an entry in it. Any reader must handle that null. Since the field is static, one
     * assignment is seen by every user of the class, and a later assignment replaces the earlier
     * one for all of them.
     */
    public static PublicData spotlight;

    /**
     * The final modifier stops the field from being pointed at another list, but the ArrayList
     * itself stays mutable: any class can add, remove or clear entries, and every reader sees the
     * change. ArrayList is not synchronized, so changes made after initialization while other
     * threads read the list need outside coordination. After the static block runs it holds ten
     * entries, reachable as movies.get(0) through movies.get(9) in the order they are added below.
     */
    public static final ArrayList<PublicData> movies = new ArrayList<>();
    /**
     * Same rules as movies: the reference is fixed, the contents are not, and the list is shared
     * by every user of the class. It is filled only after all ten movie entries have been added,
     * and it ends with eleven entries at indexes 0 to 10. Its entries are less uniform than the
     * movie entries. Several pass an empty fifth argument, and one passes null in three text
     * positions, so code reading shows must allow for both.
     */
    public static final ArrayList<PublicData> shows = new ArrayList<>();

    static {

        // Each constructor call passes eleven values by position. In order: a label string joined
        // by " | ", null, an https image link, a second image given as a link or as an inline data
        // URI, short length text such as "2h 28min", a title, a description sentence, a decimal
        // number written as a string such as "3.6", a web video link, the int 2 and null. This
        // first call becomes movies.get(0), and the nine calls that follow take indexes 1 to 9 in
        // turn.
        movies.add(
            new PublicData(
                "Action | Crime | Drama",
                null,
                "https://encrypted-tbn1.gstatic.com/images?q=tbn:ANd9GcQv6d8d8IcjjWpM2eCZ4suSev-gfFtIgC-gIB2TNC7yrdX7l1Tn",
                "https://www.denofgeek.com/wp-content/uploads/2020/05/last-days-poster.jpg?fit=1280%2C720",
                "2h 28min",
                "The Last Days of American Crime",
                "In the not-too-distant future, as a final response to terrorism and crime, the U.S. government plans to broadcast a signal making it impossible for anyone to knowingly commit unlawful acts.",
                "3.6",
                "https://www.youtube.com/watch?v=gdWxGwiuhnU",
                2,
                null
            )
        );

        // Becomes movies.get(1). The length value is plain text, not a number, so ordering entries
        // by it compares characters rather than minutes. For example, "1h 30min" sorts before "2h
        // 28min" because '1' comes before '2'. A minutes-only text such as "57min " sorts after
        // both, because '5' is greater than '2'. Any code that needs real durations would have to
        // parse the hour and minute parts out of these strings itself.
        movies.add(
                new PublicData(
                        "Animation | Adventure | Comedy",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BZGNlMzljOWEtMjdiYS00ZjQwLTg2M2UtMTYwNDgyZjQ4MDk5XkEyXkFqcGdeQXVyMTMxODk2OTU@._V1_UX182_CR0,0,182,268_AL_.jpg",
                        "https://www.tvguidetime.com/wp-content/uploads/2020/04/The-Willoughbys.png",
                        "1h 30min",
                        "The Willoughbys",
                        "Convinced they'd be better off raising themselves, the Willoughby children hatch a sneaky plan to send their selfish parents on vacation. The siblings then embark on their own high-flying adventure to find the true meaning of family.",
                        "6.4",
                        "https://www.youtube.com/watch?v=HnG4ag3Nkes",
                        2,
                        null
                )
        );

        // Becomes movies.get(2). The decimal value "6.5" is held as a String. A consumer that
        // needs a number would call Double.parseDouble("6.5") and get 6.5. That same call throws
        // NullPointerException when passed null, and NumberFormatException when passed text that
        // is not a number. Every movie entry passes a non-null decimal string in this position, so
        // movies has no such gap. One entry in shows does pass null here.
        movies.add(
                new PublicData(
                        "Drama | Romance",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BY2FkY2E1OTgtYmFhYi00NzczLThjYjktNDljN2ZiZGY4OGIzXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_UX182_CR0,0,182,268_AL_.jpg",
                        "https://pixhost.icu/avaxhome/d2/64/007464d2.jpg",
                        "1h 47min",
                        "All the Bright Places",
                        "Two teenagers, each carrying a grief of their own, meet on the ledge of a bridge and set out together to find the small wonders of their home state of Indiana.",
                        "6.5",
                        "https://www.youtube.com/watch?v=zfQXKVCudec",
                        2,
                        null
                )
        );

        // Becomes movies.get(3). Here the fourth argument is an inline data URI instead of an
        // https link. Its header marks JPEG image bytes carried as base64 text, so the image
        // travels inside the string and needs no network fetch. The literal is stored in the class
        // file's constant pool, where one string constant may take at most 65535 bytes of modified
        // UTF-8. Base64 text is ASCII, one byte per character, so a much larger embedded image
        // would make the class fail to compile.
        movies.add(
                new PublicData(
                        "Action | Comedy | Crime",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BMTdkOTEwYjMtNDA1YS00YzVlLTg0NWUtMmQzNDZhYWUxZmIyXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_UX182_CR0,0,182,268_AL_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMTEhUTExIWFRUWGB8aGBgYFxoaFxgXHRgXGBgdGBoZHSggGiAlHRgYITEhJSkrLi4uGx8zODMtNygtLisBCgoKDg0OGxAQGy0lHyUtLi0rKy0tLS0tLy0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLf/AABEIAKgBLAMBIgACEQEDEQH/xAAcAAACAgMBAQAAAAAAAAAAAAAEBQMGAAIHAQj/xABBEAABAwIEAwYDBQcDAwUBAAABAgMRACEEEjEFQVFhBhMicYGRMqGxQlLB0fAUI2JygqLhB5LxM0NTFRajssIk/8QAGgEAAgMBAQAAAAAAAAAAAAAAAAECAwQFBv/EAC8RAAICAQQAAwYGAwEAAAAAAAABAhEDBBIhMQVBURMicYGxwRSRodHw8TJCYSP/2gAMAwEAAhEDEQA/AOUpTfhwIoot6aX3j5itG0wYBjkrTz086coaBREAGNw302bMsVX7H8D+nT85zjB04q/3/ArUzHjw0NT4NuLRvNjvtuO761otCOzcDw0tUuBSApIIBk6G6TuN9xo48ym5JejJ5niS8fHjm3fNX+xLh29TcwLkiSNbOI9pPMX9wofarUIj9Kw1G+6Fbwd4Nx501ZRfL2swFhOVY1goVou27gKA21ZFjIz3Pq3vGZsjsK15GqmBdlbeRQ5FHupoVSKDRqhIxpNld3zFeNi9TNpse75ipGm64Dl2bYRJKwL7z5A/hVnwDMhf6/8ACmkGCTLiRcTNx3GQKs+CblxSJIEqJIMaJb/E0UZczPGShalIBkjUQRF+Yv8AzFFvMHImdZg/j86YYHZ6RMJAM3O/xO/+lFYvBwBz+I/l8KZIyuXwIOkeG9GO/wDhNVNtOokiw+FdG6UYX0Q/W/hVVGUgCDyj3A0aK456oP2auEoOQwN8p/GrDg8RKTNvLlwpNs+FJCToI5cd9a7WxORhQHtHKO6JPw99Bxs5O3QRi+lzCDAClkHcIHOCaa7A26xiDCFEKF8qhBjlxrl74ipNmYgtuJWkwUmR4UvBGmWCLjrs7XibJPcfhS/HAZUx93teYipXXgW80+tcdxE0txzIUJzfXnS8TDYk2kQCSd19w003cYHjVZxCd9P8bhL+t7qWo2eVqyg95jQU6RbHJI22Rgo7RTM6d+8nkPdKqfHbakpDaUhSQBciJkToNNdDwqEpjLwSDHgmqspxSZknP7k96fvfDvriq+8Y7b24o9hMJO+BoI56G48qS4XClaoA0H1NSYXCFZ5casn5MltpJSFSqR6ogwBJzZp9oezQodyUFUQbD4JKBxVvpXi3CmcpIlRB99O0JpJtEXPHObefHuHGiyeN3LZFgEyrjMa778T/AEq7bJwmZGtjYK3A93rKJSBYAaDwrfRzAFx0JuJ5Te3v334aV23Y+ym2mUqSgKXIIJA3xPdb4UknSKvchNh+j+Yth2ySSUp0kZToB6oHjUWMw3VkNpTCCY0jQ+/XU082s+llSHF3MKUTewCVG3C1KdmrK20KWJXmUlV9ZVI15x4TS2BiHamzz1i1cICBBsClMzOp1M1U3sGVuKCRMG3OLH4Vd9o40g9oWMwTwmJqtsNJSMxJ/SnTWIA3jWnQrFmHbCj1cCxPnyvpHzqVVrADxt8qlxeJaaOZJupPqACdBJg6bzVfc2uokn4/ypgxi2CNaxIMWhVj5/zpyzoLRbT5UiRiRab9/wCNNwuEAjgNfCvP85cuKXyfU/27l+jPLkl0o3/BK4mx5zQuE6xsiO0NdeHBXdRqjaRUmzR2hECRcp7SbC+ZBuPq1DwL+6xv7qSjPFx6p1/whw2MITuKZgpWJHh9033GttrYlLjepkKEBV1AdqwWPWToL6QOdQqVkWsJIIJBtdJBAOh+ekVs2gLQsEeqnMIMRH9fhXoHyXsVqFDqGnjRzrJH9II7xu7xQR3eNcWgSoTY93zFEMo3zWjDcgi2m/vFTsJ5bxp8rXricmS7ObJdRr3+Bq04JuHSf1/g1SDY6U9ag7xNo1srU7qt+zWZWf8AP8GqZGbKyTZuJ9Ops74I8hI+uVPtpYfspteZHyqqtp/vYHL+A/XnzqwbK2p+UMoUT202V37j3HXz4UUSkkka9Lm/QA8/4VVRsbgymLi4vyI1n+VdB6To9BHOR4pV85qm7RbAVHfF+QpkK5UwDDtqAkGgekqylQaPrAZlciRYeFWnYGBClonQdo3MQnMTO6+UedUza21SnHjECSEOpJkTImSI45ZqWSdSpG7w8SmnJ/shM6CZ5a8u/hUKVEXBro23ktBp1YSg9YtpWcXKk5iog8oA99UrHENsZABK1T3AHdwmkjk5Kz0XDi6Lh0W2sXsPkV6zcCf0QOyfdHhTbEL7I42qh9D8SW3cp0WCnxglPvFXF5ZCfKqw2eN5kFjnrpmOMJUlRIvlnxilOMYCVqAFtwHd9edOknsf5aOwWxUPqcKnAgJ48xpT0QjMprjykjIkiIvYWkDNB4zPd8A2cLmMaDjEx4CrYejjmVxQR2EAQo6KkmCmNdDS5WHCTAsMw+VzxoUW+rRA7hA0hwAJJSrISQoKEzMDNAiI0NGEZmExud+KD/tr3aFw/wA3c37Y/wB1SYBsFlUmIcRuJ9h7cPE/5TQC5AeFYlYv7I981C/gEAjNJUVEmN0+z4cqbgt+wpRUAARly6E7zx7vjUjOFCVpzTrBt8J+NKx4sL2bskrcZQElCQZ0iYSTp3iukYlxLTKQBomQONrzzk++q5iccA+hbZmAIgTPZWdANZy0fi9rJytLcCQkKOYFQGUXAGX2lEkW0nwqT2aIaTIekTqXFtNq7IUgyIk7hlgcjQ7m0WsMCV2lRImJBKjomZiCOHvoLpBjCpaHWEQgEthxywKiExlnjzvbS9UfGJccdgWIOhGdRPcBYmQY86KRz7He3+kCHlTh0yq6ipQgDiTIvu0qjYraS3JCleCOyD3qpxhmilwhSQFSU+kuQQUn1LC88ZvSvF4BUkxEqFybCRvI01nwp0gpoHwagFqAEApOkk2HnQacOo3AHjTLBgpcIzEyCOyLHXU7vdQJaUPZ/aojp7FwTRasaspCZEQB5f0oUJPAedbZeEedScIur9GuGaeNNRdXphjG1FpABgin+xnM5Sspuk3MBJ0JmNFW5XqsMt8hy7Q/GrFsJghX5sxxQsHLbXf8qMYKPSJeTnyZVFTk3x0r9IEeUCtcRqNLDQbt1FbOIKXJISS2qSRbURIH4ULicvWLyqzCRdWswJmLa+dT4J3JnJkejVcAEx2dJse7nTmStmmOStsAKTYg5TOYRxQsap5XpT93vPyo3aGLChCbCZgSATGoQScp7jFAJ0HeflQKxVJhbfqnu+YovD6Dv8fAzQjZse7jG8UWwbDTUaimRCYdsQemT3K15JMb6uuyR6RXMrP7LHlpVJ2UjM8kd4g+NXrYpPbn/wBw/uIpjPMBI/vv1vQfrw5XW7HxZYdE2BOVQ+B8PxqxOMAYhKlCL9lQ/VgpUPgfA7iF20sB6ZtUar899FEpy6LPtpGdocjP7JqrPslWWBJFpsJsCSfOrD1yiwLgdtSZPAFQA9wFVva2J6tkDQrAUe6EgD3T40uSfCNiwhznRO2Cyw6uR7KJF9TfkbEDxFcyxKVKSoQQcxUd5JM689BV7xfSFH5IhoXUDdMGbmcwPC8d8TzpeIxSzKYiTKtxndEeqBWaM5SbbPawwjjxpIgY2utLPULTmSFSmZBTG7u5bq0bYcxDghOukTAA3TXT9h7MaxbCXlttzcKlIN02Jnnr41Vtt9JUhwN4QI6ps3Vlss6dn9GJvzmmvWkV52JsIFJWkZCCFR+0NDxSTmB76tqcWpSupeTkeTE8F8CDxpYNqJcktWJBK0kgZCkSFXsdAPAUHtnGh19TibBQSR/yj50inJOyPk44yx8S7OYFSWwVCARAnea8xCVNqi2RSgVCLyBaPIVN0JxxeKELvkBib8I8jFSbRZJdMmTmOvebVshPkrPDlHg6LI+D+RQdCmwA0ud+8mRVBxTfbjnV6xr3ogid0e+qTixBnnRWh57oheVHWEcidD7bOkjgqisKSth8nVPV6QIjrBFo+/76jXhjDh9lQQEq3TLajJ3eofKtjjThUqbcCHGnDdKHATIykKzJ00FKysU7PcCmCbapTbxUfocKDx22kFQypUqDczAHG2u6jcBisM6oJYQ441oLQ6uENJZ0+dJAaHPe+lNJAQv3GphJBqAbJNWGTPDEDWA0XBOKBgK4BooANW5Me4rUY7VHocS+ApHI71iR7NpcWOBS7mM8cSl7eFFOQKZNkpQikY3U70Kx2Diro4pPkqtNYYVnEykeXWpMfGhQHIqTUMUaCmXi9DcGoyxlYzKJ9PLdOlKiq5Ft5pzIarGRHJBjTREBPNJJhxo0pvFQdaRKzo3UJbzXznAqiiSeUpj1ZjW2g6jC4b8tFOHXemELr443Eb19VJH3mqY1yTyTsXpcz7cIRPF+qw3FfQg8r+VNKiVlP0mTBVVFuh/hCeN3oCRnHoKyRrCJyGtW2jCI6hM9WwG7x/xX8PKmkYzbmkAVisEvjgzStjKLZXNFihYzjRRRFJqlAwRDHWDQdFJtpQoui1DPWjQbPr0hhmsKxHJRAiy0bBpogYZPc8U7FsDMtToYvhHjTJAs+llrMCZGJ6myiYRvoDFcmKwGCkDNMKetisA7fGageseuKxmZPXGOTzVYHHmMvcVdHKyo9KAoFIaxiCmgEIiPIoMKNZYfV+VSkdWMB1LpQiUn2BtN60ZEIl18eKEQyEknWqkguzFKwod6UPf+JUH1BDZB9KaIJGVv2KyNtO3k9OPH0pyQMJWbG5ifiSfzosLNLecKAOggcgeA90+FHwYy7UhkeR9aDCMV6VJlo9gNqKMyg9ackFR9KVjHtYwR9msYoogCFPu1jC6TrRQpYtUFKmrMKIp1pQvsGeFEQFbrSsZE4+tKxgg0oxTJRAVGiBkKxj//2Q==",
                        "1h 51min",
                        "Spenser Confidential",
                        "When two Boston police officers are murdered, ex-cop Spenser teams up with his no-nonsense roommate, Hawk, to take down criminals.",
                        "6.2",
                        "https://www.youtube.com/watch?v=bgKEoHNi3Uc",
                        2,
                        null
                )
        );

        // Becomes movies.get(4). Its label string holds two labels. To get them back separately, a
        // reader would split on the literal separator: "Drama | Romance".split(" \\| ") yields
        // ["Drama", "Romance"]. The backslashes matter because String.split takes a regular
        // expression. Passing a bare "|" matches the empty string, which splits the text between
        // every character. The length text "2h 22min" follows the same hour-and-minute form as the
        // first entry.
        movies.add(
                new PublicData(
                        "Drama | Romance",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BMjNhYzc0YmItOGZjOS00NWJlLWE3ZTEtNGI3MzAxNGYwZWExXkEyXkFqcGdeQXVyMTA5NzIyMDY5._V1_UY268_CR9,0,182,268_AL_.jpg",
                        "https://i.ytimg.com/vi/4QvqHwH_je8/maxresdefault.jpg",
                        "2h 22min",
                        "Love Aaj Kal 2",
                        "Two different individuals on a journey of love, loss and life.",
                        "5.0",
                        "https://www.youtube.com/watch?v=EZ8lTqDmSyQ",
                        2,
                        null
                )
        );

        // Becomes movies.get(5). The label string holds three labels, so the " \\| " split from
        // the previous entry returns three pieces: "Action", "Crime" and "Sci-Fi". The hyphen
        // inside "Sci-Fi" belongs to one label, so splitting on "-" or on plain spaces would cut
        // it apart and give wrong results. Both image arguments here are ordinary https links, and
        // the decimal string "6.0" keeps its trailing zero as text.
        movies.add(
                new PublicData(
                        "Action | Crime | Sci-Fi",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BYzBhOWU4ODAtZDYzYi00NDU1LWIzZWUtNDZmMDgxODljZTVmXkEyXkFqcGdeQXVyMTAwMzM3NDI3._V1_UX182_CR0,0,182,268_AL_.jpg",
                        "https://whatwentwrongwith.files.wordpress.com/2020/08/wwww-project-power-2020.jpg",
                        "1h 53min",
                        "Project Power",
                        "When a pill that gives its users unpredictable superpowers for five minutes hits the streets of New Orleans, a teenage dealer and a local cop must team with an ex-soldier to take down the group responsible for its creation.",
                        "6.0",
                        "https://www.youtube.com/watch?v=xw1vQgVaYNQ",
                        2,
                        null
                )
        );

        // Becomes movies.get(6) and, like the entry at index 3, embeds its second image as a data
        // URI. The length text "57min " has no hour part, so a parser that expects an "h" before
        // the minutes will not find one here. In the description, each \" escape becomes a plain
        // double-quote character in the stored string. The backslash is not kept in the stored
        // text.
        movies.add(
                new PublicData(
                        "Documentary",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BZjA4MWI4MGItMmZmYi00MmYyLTgyYTEtYjVkM2Q5OTIxYzAwXkEyXkFqcGdeQXVyMTE1OTI5NDg5._V1_UY268_CR4,0,182,268_AL_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMTEhUTEhMWFhUVGBYVFRUVFRUVFRUVFRUXFxUVFRUYHSggGBolGxUVITEhJSkrLi4uFx8zODMtNygtLisBCgoKDg0OGhAQGi0dHR0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLf/AABEIAKIBNwMBEQACEQEDEQH/xAAcAAACAwEBAQEAAAAAAAAAAAAEBQIDBgcBAAj/xABNEAACAQMDAQUEBgQHDgcBAAABAgMABBEFEiExBhNBUWEHInGBFDJCkaGxI1JywTNidHWys9EIFSQ0NTZGY5KitMLh8SVDc4KjpPAX/8QAGwEAAwEBAQEBAAAAAAAAAAAAAQIDAAQFBgf/xAA8EQACAgEDAwIDBAcGBwEAAAAAAQIRAwQSIRMxQQVRImFxFIGxwSMyRJGh0fAzNENicoI1RVKissLhFf/aAAwDAQACEQMRAD8AuaFO+dl3tnx0YqwKzWye15LJugTSvkFjOF0RUkMFuU8UB+C2KENJOfBLuyVWlStgOba5AQNWBAp8wU9kdueQSeCxmxpcgUUgh2iAMzA0a0ZNBWntjB3KihMWdMSVtzsvj2pD0BWVutfYdeO/PNzrp7CzPbGm/8AUcMAIG3uvpJzv8ASs4tbdRyHk9t1j/4mMoVLJIQCmIyl1V4pYoWRXFBD2kKPZmX+tDYqy6qhgGV21VWhPFkQ8yQzzgk2fnm11sw+NOn76cPM9GP5DsrhRWqapqbsQSUFwXj1OxkumwPxw6Lq/L4Cs5RrJIH2tHEEuqdz8hYLjNj3eo36s2oaKWMjy0AhVXFo8k27P5o8ngw8QzcnH+9R/Wo3xnXpwYXvhRwqHAKBzMQgy/1pU+nvTt0OXGdV6aVmrnCStF7ZQgcs/UHtSmAlpRn5rltdg9vLzQCSkD2kGBCx0rQtWkOFs53XnEJtiE09dTb3dg3pnRVaK7KIxBXzWv00RwQcWxZW7E9Y0tlbOPq6VW1QlGxt5jj6g2CaZGW/s3hcyaCIGHKbQt3VNsLhpEIeXfFMs0M9RM7LVSb7A+J9SGNSU8L3kOa9o3DWjkQPcq1YqKNnAXkBJp5BnmUstDRpvPwFk6ov6Pq6jlPlH8M/lP1pYTnpN0x6EQxaTiDKkMSjFeFjnjFj4ft1fzw8WZN8oRf9fe/mZsZo5fx69Tr4uBq9YnKJx6U0mpLmEmXKoGVM1rQlhWjwyWOVVKRwnpNkgUe6m00uSckC4rm7VhYCqLMdUfUgqZ+rxQ7qG4PKLJoqsmXpDOvNEd0kbhFUY1XQ5CdDCf8AUbB8F7xt/FQ6BxGoYVbpwGE06nVOTH6Ymz5x3mqwxSnaRumQGaX6oQPm/3oj4wvdLE+v9VunZ7ufRlYnPqe2e5q8czPD5W6+0Lm5jq6O0H2E3M9tlUfA6iuSeTbZ1Rx2UT9rpQMm15pU/kh6tTEnmlvU3uTT7YEkvMJs21bkmtQbjPjHqX8V1XFhfJUhq9d1WKktzDKMjnvKxuT1FSN2ZqlLBFYxkJBfLWXu13pvu5N/V8k1t2jXXa/iQy4+3Q+J+zSn7BMx1HQ+Gv6eNpzc2BkoPc3tEmZJZEgk9yDgfv5KRq2CY7mxbyS/XjXqZzz7bO1SpqVSprUW2DQg5P8Mi6c/rrxbRk4J4W0j5+N7+PzS8aitPUqH7PLNBrttdq5tlkcqSTeV8XYoIJIY6mzHlXfh8uLbZ2fJfDx9fkjRvnHdRqS/HtZcaeTGJudMJM1/fhhZ+rTCd3y+2fz07z+t7NFd/WdVl1flXLbDtH9hzqOVqPr2WmW7QtCr1vGWCBqW0QnO5nKIUCJPJZIeUcm5gXb+b6VFtOGkoWfGhn2l/sl8ivGV1XW7mbz6Nbmeq89PtaXNzzP9YVMDGDsSSP1hbuR5Wp16tSAcD8ybvM1d7VqqhDJBuk1I9A7pCuaU68/JvVsgvTQRnW7Lx1o/q3HfQnAbnIB58+jLdS5ZtjcORlxGv/zf+SZXyf3Xb0KCiGoifZpPvD1fvf2r0tzxaCQQTWXvQczyxWpnlXs5V1RldUtDuyl5t8wWKU3t1PtcBDn6EIaTHGJ9eWmmUbH/AL8P/8Ab1N+p9V8o/ZdWzDd0+dZB2w0TQvvUyUfKkqOXdCWdw0AD/AHR7dn/APwN4+j7oQ4pgUyf5b/AKiI+X+a2G2r/AMA/wD5Nb/z5/8A9HgW8p5vuWnKOVkytelE1mxFk3e5Jw1R9THa5BxDx3dlShTBIS8vtNmPQrFAUW1x/Z/LG9vnRv7RdmU8e5vrN5P3/APdpm2z9P1EoDDrMBLmiaMkLSVvfWRbSbsj5vz2KaEsTMvScxafd/uXyy3MkbZKqbWhLiGa/l6aZLEZSZ1qsMqQ4JMcsCaHJxZwU7yHF+o4dJ4DTRfUrWAvrqHquU5vbT7O9M47IQ6Yz+ZrLHy5U5YyV36U0aOpuj09+0u9t3YVVG5gGg1DdlD7t1Vf2mNvpbfJmB/LKtTVs3ixzQdcFMFlTepKDEeclR8NYdPBPRaDEHHbZ/5bi/fCMeH3C8Yh1nvSrRXZBtW4zOhUgL0rgYfWhUf6bxu5x4jkL3+8sXjO+8fs1y8GV/pE3CXnQvsnqD8eLW4Lx3tmnM/3ks/GXizl2HPxzVbPk/tZ5w+fnGDXPJl6Ntc3HFyLkTIORBUw0U8yEuEbQIQbvNiVyCShNFNT4TU61wr6lf81Jv2rfwN2+BMN7IaF0R6kKhcLzVWbmnq9Wvsx2OBPmprP1vsz/AOJHN8UsPAqfHaWUIh9ySUgSpM6WZTiXmpdCOFR4ELdHspGX3+/WnRZP7SO1bRu53jb0ixOPiP0WjZQqz9ifHRm3NkR9VXdQjG6j2bmR3ZFbsVOl9tkcjNUzHMfPwX/wDKV9KZD3+vJjdVqCgK9jhBR+dWRKRFvpmsqqMffv7kdTAFqPYbEV6x6AXf8YH3aJbvK7Ef9jk2eePfJ9X9W/CqLYXSpjKdmDU+qt7vL2ZK1RUhsfDkPq9rKLOYCr4r53onxVm/VG7nhyrlJqSV2LcrdNTlmE0tI/qUWTbuWPM3lxlJ1iENqfh1fOL4ey0S8vlJbH2Ld2lm3VlZ4I9aC07O63RxbkSUpq2+yqBbrMbVrtGFWahnCgHLuVlPHaBjLkZYJmaPZAy+nKStYpKsIZWN2HOzJgfm9ZNqhuU+R+sK3jUJFM6Or2qSzN3ZOZzEcYkVazS+Z4e8Py+n+LtRqKRkI+T51KPEiFiBGjXkMeSRRqUStJ7S+tRXU8lhZr+FUWCjR0vvMyPbD6MnZTsDDdT/ALdkrx4zWkdyQcnkDcHc13z2QfZUn6w+JoDWI6FXWBvT5BbRQqGR6JNs/r2uC7tdrp1Wo3RV5M7cpbc1u7nC3S8Ev8Al/yR8Ubdn0dJ5i/K/OxDnU/dqVS6/SVgo9fXPHKIW2nvS0bM/4lGR/mPGRObbRXeI5fMurrz4qNl/S1fSOk2/0zbW9jP/0rW/NWhfqWQmJoaW6e4wY20v5/tOl7N9Vf1XezlnP4H8JbhsG1W/oSrWB/jD/AHm+zT5q8OCFHpvJ5bqGWnV2Sj/AHfD3xB4iVd7M6z+UKxCrxWZTjI2V8RvN9RrwxzbNN1x6fbvLyuPtvuO82/atmlSdN3w2PqhGgcZSqlTkMp/lFOmw3gUQXaeOlz+6jEH5Kt6n+27qKuTLSG4JU5bRKvnHsB5CkwjeFBTMKqUcqXcLgjy5kxCQajyaCu8AE3qRkCw1tpjQWJDjQlqVcE1aIgE84Gc5wH5hd8d/Ng15GQ+YJVXN0FaZcEX2DIb3x2CSpr5aZ/5L/lXmcjIHLLjn0cF3+rs/FfLP3zlc/lSQhmcKk3SL0pnXajzsYjdhJjnkGtRmTk4s37fPVXbj2Nbw3tO6sdK57lqy3aPz+b2G3D9bsLd9N+jrPzYtdv5n0XR+0fS++GY+O9gDO9GkSPh6yjw/jYhbvtN4ZNp8vHbtp2pOmtx1pnndZDYjKcHsl0R1x3+yr6s6tnJ9dsmnjR3s5eaB/8bLeffhtsTlW86gnuQ0vZRVUs//AIxSslwPzBGPxMtXuCjcxqf2x1V3Eux9KarnBsrZ9ENu6vHGf0g8OIalTSr6R5n5+F1jhgKUr+n+rqO1zUnD7HbE7rdYAMvn4cVGVbK9vbvzyKVsylbJq3G+7GsXLZAHYY+1mzsuf6zfhUkstdg7xAm3z59PTWz3IumfQ6gA8VTtpp/XGq/vV21+mueFM8NSHzlIAhfZvVQ/Os1zRqtHx7WTz7rLtHbDWGjLhO9VRt3jm+CPNwtPnqP4ZZa8HO0i99/n/w/H//EACYRAAICAgEEAgIDAAAAAAAAAAABAhEDEiExEyJBUWEEFDJCcf/aAAwDAQACEQMRAD8A8qXKnB8IFdMPKBi4NRzmdNmF6HHrvi7l8a+/rL+bhRO0PJ/lHH08/X+FmVXhrbOHlHfr2zF2N1Z3Q8DnUtyf1o3u+4X6kHzFy+cfb7/x51UfOe3SZVsWEQbCxA5yDyjB1kYxRJTb3KYUSC3zlkZUU3LOlxcEvP7hZKHF/8AQf8Anw8HPhn+1VR/GZRTQ+7ieQ54+M/xcoJpLSWyA+gqONPuX/Qd+ByuPeeudF1mP0jlvMpeHRvHPFPtPt+Vwn5jKWI5o+TNNn69n7klUqMbkPz8vqWEFxwAZlvKZfmU15CNWjYdYzK40PjWGCqF+5IKNcI16iSWfh2mxDHUvKDTD0CgrwLBjdK2wZuNIlG6IpCQoBq2W0mYtVRZbR7IRZb4/i2t/6Xn/n/Sp02k+OP4H/GH/IW/YffvqcoXd3/AMMOU/EPPBQqpbX4R9fOJv4z/K3X//aAAgBAgEBPwCndmSmjqlRQlSHZgLExR0rnPg2XqtMqcPIPMehfPZ5hDJR36q6pjXFvDb6xfTmNb/1j+v/AOcVLFkc/I4j1+a5N+m3dH9sbHJb6KndcqK3Pc2fkTH2JcGsXWNwWjZdHiVjvP4cJbjE5Tq0Zlu+Wt/pX2JLlGxr95X5UeL+5t/PGXHqMyM0fn+XyN5sJWGZGRjyPdkRjSDjNB9T5hvVfcu3nZrwU/BfqfZldwOTiZgPnSZ/g//2gAIAQMBAT8AEXRcEWqE3GjWyQhhJ6fU02xmR7NhWfnpV2JpK2LDcHJ/hWVL+n+Vf2XzuGZWMl9GlPbu1UfsL+KYrD0Jx9z8MHBm2Xf1b+QzfXNdSh81L9U31Q0U7pvqyX6t/N6eO4qsP8AaXpnuH0R/wC0P5/w/9k=",
                        "57min ",
                        "Money Heist: The Phenomenon",
                        "A documentary on why and how \"Money Heist\" sparked a wave of enthusiasm around the world for a lovable group of thieves and their professor.",
                        "7.5",
                        "https://www.youtube.com/watch?v=SDNV6LOmtDQ",
                        2,
                        null
                )
        );

        // Becomes movies.get(7). The second image link ends in a query string, and the whole link,
        // query included, is stored as one unchanged String. The description contains apostrophes,
        // which need no escaping inside a Java double-quoted literal. Its decimal string "4.3"
        // parses to 4.3. A plain string comparison would order it before "6.0", because '4' is
        // less than '6'.
        movies.add(
                new PublicData(
                        "Crime | Drama | Thriller",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BMWI3ODZlNjgtNWM4OC00MDFhLTg2MmYtYjk3M2I0OWJmZmE2XkEyXkFqcGdeQXVyODkzNTgxMDg@._V1_UX182_CR0,0,182,268_AL_.jpg",
                        "https://occ-0-1723-1722.1.nflxso.net/dnm/api/v6/E8vDc_W8CLv7-yMQu8KMEC7Rrr8/AAAABWvFZrhxbhZA3xX-5E5fkCZBWirK7zXBwisdVHnfYYE2LjM0lkeVSk5s9RxnT2riVlSg8tnhLnIGGUL1hQhQX8IJMYHb.jpg?r=a82",
                        "1h 55min",
                        "The Last Thing He Wanted",
                        "A veteran D.C. journalist loses the thread of her own narrative when a guilt-propelled errand for her father thrusts her from byline to unwitting subject in the very story she's trying to break. Adapted from Joan Didion's namesake novel.",
                        "4.3",
                        "https://www.youtube.com/watch?v=KmrU6gMc1Lc",
                        2,
                        null
                )
        );

        movies.add(
                new PublicData(
                        "Comedy | Drama | Romance",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BZTU4MGZlNDEtNDU4ZC00OTJiLWI3OWYtZmNjZjMwNzUwYWVmXkEyXkFqcGdeQXVyMTMxODk2OTU@._V1_UY268_CR4,0,182,268_AL_.jpg",
                        "https://www.letsott.com/assets/uploads/posts/H-Whipped.jpg",
                        "1h 37min",
                        "Whipped",
                        "Four young men - each with their own love issues - enrol in an \u2018anti-whipped\u2019 class to break free from being enslaved by love.",
                        "4.1",
                        "https://www.youtube.com/watch?v=XROLxJNmgoY",
                        2,
                        null
                )
        );

        // Becomes movies.get(9), the last movie entry, so movies.size() is 10 once this call
        // returns. Its label string holds one label, so a " \\| " split returns a one-element
        // array with the whole string. The description is the longest plain-text literal in the
        // movie entries. It contains single quotes, which Java stores as written with no escaping.
        movies.add(
                new PublicData(
                        "Animation",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BNjI2ZjQzYWMtMGU5Ni00ZjAyLThiODUtYWY5NTM5ZTIxZGQ4XkEyXkFqcGdeQXVyMTMxODk2OTU@._V1_UY268_CR4,0,182,268_AL_.jpg",
                        "https://images.justwatch.com/backdrop/175905657/s1440/masameer-the-movie",
                        "1h 50min",
                        "Masameer the Movie",
                        "Masameer the Movie is based on one of the most successful cartoon shows in the Middle East and is coming to cinemas. The Saudi animation comedy loved by fans across the region sees 'Dana', a Saudi girl with a passion for artificial intelligence embark on a journey to create good in the world using robotics. Meanwhile, three friends 'Saad, Saltooh and Kalb' hit rock bottom and go on a journey of their own to prove themselves to society by becoming crime-fighting superheroes. Masameer the Movie is a hilarious comedy that's about doing what's right and is not to be missed.",
                        "6.0",
                        "https://www.youtube.com/watch?v=6t8Chcw_FpY",
                        2,
                        null
                )
        );

        // The first entry added to shows, so it becomes shows.get(0). The shows list starts
        // filling only after all ten movie entries are in place. The length text "40min " is
        // minutes-only, like the movie at index 6. Each label here contains a hyphen inside a
        // single label, so the " | " separator is the only reliable place to split this string.
        shows.add(
                new PublicData(
                        "Game-Show | Reality-TV",
                        null,
                        "https://encrypted-tbn3.gstatic.com/images?q=tbn:ANd9GcRqf4v1K1FPVOB10O3i4voygE87Ox4-v_0PuK-6arJ7IsvXwPVd",
                        "https://jpgreatcontent.co.uk/wp-content/uploads/2020/04/toohot.jpg",
                        "40min ",
                        "Too Hot to Handle",
                        "On the shores of paradise, gorgeous singles meet and mingle. But there's a twist. To win a 100,000 grand prize, they'll have to give up sex.",
                        "4.5",
                        "https://www.youtube.com/watch?v=rArqwuwS7mw",
                        2,
                        null
                )
        );

        // Becomes shows.get(1). It is the first entry to pass an empty string in the fifth
        // position where the movie entries carry length text, so not every entry in shows has a
        // length value. A caller that tests this value with isEmpty() gets true here. The other
        // positions follow the usual layout: a three-label string, two https image links, a
        // decimal string, a video link, the int 2 and null.
        shows.add(
                new PublicData(
                        "Action | Drama | Fantasy ",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BMDg4NTQ2ZDgtMzI5Zi00Mzc1LTk0ZWQtZTI5ODhkNWY5NzdlXkEyXkFqcGdeQXVyNjEwNTM2Mzc@._V1_SY1000_CR0,0,675,1000_AL_.jpg",
                        "https://images.cinemaexpress.com/uploads/user/imagelibrary/2020/7/10/original/warrior-nun-netflix-review.jpg",
                        "",
                        "Warrior Nun",
                        "After waking up in a morgue, an orphaned teen discovers she now possesses superpowers as the chosen Halo Bearer for a secret sect of demon-hunting nuns.",
                        "6.9",
                        "https://www.youtube.com/watch?v=An0bZpuhiBE",
                        2,
                        null
                )
        );

        // Becomes shows.get(2). Like the entry before it, it passes an empty string in the fifth
        // position. Its second image link carries a query string, which is kept as part of the
        // stored text. The decimal string "5.8" parses to 5.8. In a plain string comparison "5.8"
        // sorts before "6.9" from the entry at index 1, because '5' is less than '6'.
        shows.add(
                new PublicData(
                        "Adventure | Drama | Fantasy",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BYjA2M2YxMjQtOTIwOS00ODIyLThmYWEtM2Y1NGFkNjI1YmNkXkEyXkFqcGdeQXVyMDM2NDM2MQ@@._V1_.jpg",
                        "https://occ-0-1068-1723.1.nflxso.net/dnm/api/v6/E8vDc_W8CLv7-yMQu8KMEC7Rrr8/AAAABbHzoNhPy6J3MdaBXMwbIU1rn4XZP5zjIObaon1_pXK--vcjmT0lp2kni3naGBy6dov6VhUui4z-rCgeOjixMTv3SYSX.jpg?r=899",
                        "",
                        "Cursed",
                        "A teenage sorceress named Nimue encounters a young Arthur on her quest to find a powerful and ancient sword.",
                        "5.8",
                        "https://www.youtube.com/watch?v=xLTdy6PfotA",
                        2,
                        null
                )
        );


        // Becomes shows.get(3). Its second image is an inline data URI with the same base64 JPEG
        // header seen in the movie entries, so the same compile-time limit on one string constant
        // applies to it. Unlike the two entries before it, it has non-empty length text, "42min",
        // given in minutes only.
        shows.add(
                new PublicData(
                        "Crime | Drama | Mystery ",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BNWNlYzA2OWUtMWE1Mi00ZjMyLWExY2ItZDVlZmQ0YTMyZmEyXkEyXkFqcGdeQXVyMjYwNDA2MDE@._V1_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMSEhUTExIWFhUXFh0aGBgXGB0YHxgdHRgYHRgXFxUYHSggGBolGxcXITEiJSkrLi4uGB8zODMtNygtLisBCgoKDg0OGxAQGy0lICUtLS0rLS0tLS0tLS0rLS0tLS0tLS0tLS0tLS0tLSstLS0tLS0tLS0tLS0tLS0tLS0tLf/AABEIAKgBLAMBIgACEQEDEQH/xAAcAAACAgMBAQAAAAAAAAAAAAAEBQMGAAIHAQj/xABNEAABAwIDBAYHAwkGBAUFAAABAgMRACEEEjEFQVFhBhMicYGRIzJCobHB8AdS0RQzYnKissLh8RUkc4Kz0kOSk+IWFzRTdERFVWNk/8QAGgEAAwEBAQEAAAAAAAAAAAAAAQIDAAQFBv/EACkRAAICAgICAQMDBQAAAAAAAAABAhEDIRIxBEFREyJhQnGRBQYygaH/2gAMAwEAAhEDEQA/AOUpTfhwIoot6aX3j5itG0wYBjkrTz086coaBREAGNw302bMsVX7H8D+nT85zjB04q/3/ArUzHjw0NT4NuLRvNjvtuO761otCOzcDw0tUuBSApIIBk6G6TuN9xo48ym5JejJ5niS8fHjm3fNX+xLh29TcwLkiSNbOI9pPMX9wofarUIj9Kw1G+6Fbwd4Nx501ZRfL2swFhOVY1goVou27gKA21ZFjIz3Pq3vGZsjsK15GqmBdlbeRQ5FHupoVSKDRqhIxpNld3zFeNi9TNpse75ipGm64Dl2bYRJKwL7z5A/hVnwDMhf6/8ACmkGCTLiRcTNx3GQKs+CblxSJIEqJIMaJb/E0UZczPGShalIBkjUQRF+Yv8AzFFvMHImdZg/j86YYHZ6RMJAM3O/xO/+lFYvBwBz+I/l8KZIyuXwIOkeG9GO/wDhNVNtOokiw+FdG6UYX0Q/W/hVVGUgCDyj3A0aK456oP2auEoOQwN8p/GrDg8RKTNvLlwpNs+FJCToI5cd9a7WxORhQHtHKO6JPw99Bxs5O3QRi+lzCDAClkHcIHOCaa7A26xiDCFEKF8qhBjlxrl74ipNmYgtuJWkwUmR4UvBGmWCLjrs7XibJPcfhS/HAZUx93teYipXXgW80+tcdxE0txzIUJzfXnS8TDYk2kQCSd19w003cYHjVZxCd9P8bhL+t7qWo2eVqyg95jQU6RbHJI22Rgo7RTM6d+8nkPdKqfHbakpDaUhSQBciJkToNNdDwqEpjLwSDHgmqspxSZknP7k96fvfDvriq+8Y7b24o9hMJO+BoI56G48qS4XClaoA0H1NSYXCFZ5casn5MltpJSFSqR6ogwBJzZp9oezQodyUFUQbD4JKBxVvpXi3CmcpIlRB99O0JpJtEXPHObefHuHGiyeN3LZFgEyrjMa778T/AEq7bJwmZGtjYK3A93rKJSBYAaDwrfRzAFx0JuJ5Te3v334aV23Y+ym2mUqSgKXIIJA3xPdb4UknSKvchNh+j+Yth2ySSUp0kZToB6oHjUWMw3VkNpTCCY0jQ+/XU082s+llSHF3MKUTewCVG3C1KdmrK20KWJXmUlV9ZVI15x4TS2BiHamzz1i1cICBBsClMzOp1M1U3sGVuKCRMG3OLH4Vd9o40g9oWMwTwmJqtsNJSMxJ/SnTWIA3jWnQrFmHbCj1cCxPnyvpHzqVVrADxt8qlxeJaaOZJupPqACdBJg6bzVfc2uokn4/ypgxi2CNaxIMWhVj5/zpyzoLRbT5UiRiRab9/wCNNwuEAjgNfCvP85cuKXyfU/27l+jPLkl0o3/BK4mx5zQuE6xsiO0NdeHBXdRqjaRUmzR2hECRcp7SbC+ZBuPq1DwL+6xv7qSjPFx6p1/whw2MITuKZgpWJHh9033GttrYlLjepkKEBV1AdqwWPWToL6QOdQqVkWsJIIJBtdJBAOh+ekVs2gLQsEeqnMIMRH9fhXoHyXsVqFDqGnjRzrJH9II7xu7xQR3eNcWgSoTY93zFEMo3zWjDcgi2m/vFTsJ5bxp8rXricmS7ObJdRr3+Bq04JuHSf1/g1SDY6U9ag7xNo1srU7qt+zWZWf8AP8GqZGbKyTZuJ9Ops74I8hI+uVPtpYfspteZHyqqtp/vYHL+A/XnzqwbK2p+UMoUT202V37j3HXz4UUSkkka9Lm/QA8/4VVRsbgymLi4vyI1n+VdB6To9BHOR4pV85qm7RbAVHfF+QpkK5UwDDtqAkGgekqylQaPrAZlciRYeFWnYGBClonQdo3MQnMTO6+UedUza21SnHjECSEOpJkTImSI45ZqWSdSpG7w8SmnJ/shM6CZ5a8u/hUKVEXBro23ktBp1YSg9YtpWcXKk5iog8oA99UrHENsZABK1T3AHdwmkjk5Kz0XDi6Lh0W2sXsPkV6zcCf0QOyfdHhTbEL7I42qh9D8SW3cp0WCnxglPvFXF5ZCfKqw2eN5kFjnrpmOMJUlRIvlnxilOMYCVqAFtwHd9edOknsf5aOwWxUPqcKnAgJ48xpT0QjMprjykjIkiIvYWkDNB4zPd8A2cLmMaDjEx4CrYejjmVxQR2EAQo6KkmCmNdDS5WHCTAsMw+VzxoUW+rRA7hA0hwAJJSrISQoKEzMDNAiI0NGEZmExud+KD/tr3aFw/wA3c37Y/wB1SYBsFlUmIcRuJ9h7cPE/5TQC5AeFYlYv7I981C/gEAjNJUVEmN0+z4cqbgt+wpRUAARly6E7zx7vjUjOFCVpzTrBt8J+NKx4sL2bskrcZQElCQZ0iYSTp3iukYlxLTKQBomQONrzzk++q5iccA+hbZmAIgTPZWdANZy0fi9rJytLcCQkKOYFQGUXAGX2lEkW0nwqT2aIaTIekTqXFtNq7IUgyIk7hlgcjQ7m0WsMCV2lRImJBKjomZiCOHvoLpBjCpaHWEQgEthxywKiExlnjzvbS9UfGJccdgWIOhGdRPcBYmQY86KRz7He3+kCHlTh0yq6ipQgDiTIvu0qjYraS3JCleCOyD3qpxhmilwhSQFSU+kuQQUn1LC88ZvSvF4BUkxEqFybCRvI01nwp0gpoHwagFqAEApOkk2HnQacOo3AHjTLBgpcIzEyCOyLHXU7vdQJaUPZ/aojp7FwTRasaspCZEQB5f0oUJPAedbZeEedScIur9GuGaeNNRdXphjG1FpABgin+xnM5Sspuk3MBJ0JmNFW5XqsMt8hy7Q/GrFsJghX5sxxQsHLbXf8qMYKPSJeTnyZVFTk3x0r9IEeUCtcRqNLDQbt1FbOIKXJISS2qSRbURIH4ULicvWLyqzCRdWswJmLa+dT4J3JnJkejVcAEx2dJse7nTmStmmOStsAKTYg5TOYRxQsap5XpT93vPyo3aGLChCbCZgSATGoQScp7jFAJ0HeflQKxVJhbfqnu+YovD6Dv8fAzQjZse7jG8UWwbDTUaimRCYdsQemT3K15JMb6uuyR6RXMrP7LHlpVJ2UjM8kd4g+NXrYpPbn/wBw/uIpjPMBI/vv1vQfrw5XW7HxZYdE2BOVQ+B8PxqxOMAYhKlCL9lQ/VgpUPgfA7iF20sB6ZtUar899FEpy6LPtpGdocjP7JqrPslWWBJFpsJsCSfOrD1yiwLgdtSZPAFQA9wFVva2J6tkDQrAUe6EgD3T40uSfCNiwhznRO2Cyw6uR7KJF9TfkbEDxFcyxKVKSoQQcxUd5JM689BV7xfSFH5IhoXUDdMGbmcwPC8d8TzpeIxSzKYiTKtxndEeqBWaM5SbbPawwjjxpIgY2utLPULTmSFSmZBTG7u5bq0bYcxDghOukTAA3TXT9h7MaxbCXlttzcKlIN02Jnnr41Vtt9JUhwN4QI6ps3Vlss6dn9GJvzmmvWkV52JsIFJWkZCCFR+0NDxSTmB76tqcWpSupeTkeTE8F8CDxpYNqJcktWJBK0kgZCkSFXsdAPAUHtnGh19TibBQSR/yj50inJOyPk44yx8S7OYFSWwVCARAnea8xCVNqi2RSgVCLyBaPIVN0JxxeKELvkBib8I8jFSbRZJdMmTmOvebVshPkrPDlHg6LI+D+RQdCmwA0ud+8mRVBxTfbjnV6xr3ogid0e+qTixBnnRWh57oheVHWEcidD7bOkjgqisKSth8nVPV6QIjrBFo+/76jXhjDh9lQQEq3TLajJ3eofKtjjThUqbcCHGnDdKHATIykKzJ00FKysU7PcCmCbapTbxUfocKDx22kFQypUqDczAHG2u6jcBisM6oJYQ441oLQ6uENJZ0+dJAaHPe+lNJAQv3GphJBqAbJNWGTPDEDWA0XBOKBgK4BooANW5Me4rUY7VHocS+ApHI71iR7NpcWOBS7mM8cSl7eFFOQKZNkpQikY3U70Kx2Diro4pPkqtNYYVnEykeXWpMfGhQHIqTUMUaCmXi9DcGoyxlYzKJ9PLdOlKiq5Ft5pzIarGRHJBjTREBPNJJhxo0pvFQdaRKzo3UJbzXznAqiiSeUpj1ZjW2g6jC4b8tFOHXemELr443Eb19VJH3mqY1yTyTsXpcz7cIRPF+qw3FfQg8r+VNKiVlP0mTBVVFuh/hCeN3oCRnHoKyRrCJyGtW2jCI6hM9WwG7x/xX8PKmkYzbmkAVisEvjgzStjKLZXNFihYzjRRRFJqlAwRDHWDQdFJtpQoui1DPWjQbPr0hhmsKxHJRAiy0bBpogYZPc8U7FsDMtToYvhHjTJAs+llrMCZGJ6myiYRvoDFcmKwGCkDNMKetisA7fGageseuKxmZPXGOTzVYHHmMvcVdHKyo9KAoFIaxiCmgEIiPIoMKNZYfV+VSkdWMB1LpQiUn2BtN60ZEIl18eKEQyEknWqkguzFKwod6UPf+JUH1BDZB9KaIJGVv2KyNtO3k9OPH0pyQMJWbG5ifiSfzosLNLecKAOggcgeA90+FHwYy7UhkeR9aDCMV6VJlo9gNqKMyg9ackFR9KVjHtYwR9msYoogCFPu1jC6TrRQpYtUFKmrMKIp1pQvsGeFEQFbrSsZE4+tKxgg0oxTJRAVGiBkKxj//2Q==",
                        "42min",
                        "The Stranger",
                        "Follows the lives of suburban families whose secrets and lies are made public by the appearance of a stranger.",
                        "7.3",
                        "https://www.youtube.com/watch?v=fwUWlxAQj-o",
                        2,
                        null
                )
        );

        // Becomes shows.get(4). Both image arguments are https links, and the second one contains
        // percent-escapes that are stored exactly as written. The class only stores the string and
        // never interprets it as a URL. The length text "30min" has no trailing space. Comparing
        // it with equals against "30min " from another entry would therefore return false.
        shows.add(
                new PublicData(
                        "Comedy",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BNWYwMzE2MGItOTYwYy00YmQyLWE0NGQtZWViMTU4ZTk4ZjQxXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_SY1000_SX800_AL_.jpg",
                        "https://1.bp.blogspot.com/-F1k-UAiol-Y/XtE9paojuZI/AAAAAAAAAys/BwW2IwnaMaAwo8QfW3WKSB8yumayMcL8QCLcBGAsYHQ/s1600/Space%2BForce.jpg",
                        "30min",
                        "Space Force",
                        "The people tasked with creating a sixth branch of the armed services: The Space Force.",
                        "6.8",
                        "https://www.youtube.com/watch?v=l4mY2asIjWk",
                        2,
                        null
                )
        );

        // Becomes shows.get(5). The second image is again an inline data URI, which makes this
        // call's source far larger than its few short text arguments. The length text "44min" and
        // the decimal string "6.8" follow the minutes-only and one-decimal forms already used in
        // this list. The description is a single sentence stored as written.
        shows.add(
                new PublicData(
                        "Drama | Sci-Fi | Thriller ",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BOWYxOWY4NzItNTkxOC00YzZhLWJhNTEtYTllZjQ3MGY5ZDUxXkEyXkFqcGdeQXVyNjEwNTM2Mzc@._V1_SY1000_CR0,0,666,1000_AL_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMTEhUTExMWFRUXGBkXFxcYGBcdGBgYGBgYFxcYFxgYHSggGB0lHRcYITEhJSkrLi4uFx8zODMtNygtLisBCgoKDg0OGxAQGy0mICYwNSstLy8tLS84LS0tLS0tLS0vLS0tLy0tLS8rLS01Ly0tLS0tLS0tLS0tLS0tLS0tLf/AABEIAKgBLAMBIgACEQEDEQH/xAAbAAABBQEBAAAAAAAAAAAAAAAFAAIDBAYBB//EAEEQAAECAwYDBgQEBQIFBQAAAAECEQADIQQFEjFBUWFxgQYikaGxwRMy0fAjQuHxFFJigqJykiQzQ8LSBxUWY7L/xAAbAQACAwEBAQAAAAAAAAAAAAADBAECBQAGB//EADERAAICAQMCAwYGAwEAAAAAAAABAhEDBBIhMUETIlEFYXGBkaEUMkKxwfAjUmLRU3KC8RWSk7LhCCQzQ0T/xAAaAQADAQEBAQAAAAAAAAAAAAAAAECAwQFBv/EACkRAAICAgICAQMDBQAAAAAAAAABAhEDIRIxBEFREyJhQnGRBQYygaH/2gAMAwEAAhEDEQA/AOUpTfhwIoot6aX3j5itG0wYBjkrTz086coaBREAGNw302bMsVX7H8D+nT85zjB04q/3/ArUzHjw0NT4NuLRvNjvtuO761otCOzcDw0tUuBSApIIBk6G6TuN9xo48ym5JejJ5niS8fHjm3fNX+xLh29TcwLkiSNbOI9pPMX9wofarUIj9Kw1G+6Fbwd4Nx501ZRfL2swFhOVY1goVou27gKA21ZFjIz3Pq3vGZsjsK15GqmBdlbeRQ5FHupoVSKDRqhIxpNld3zFeNi9TNpse75ipGm64Dl2bYRJKwL7z5A/hVnwDMhf6/8ACmkGCTLiRcTNx3GQKs+CblxSJIEqJIMaJb/E0UZczPGShalIBkjUQRF+Yv8AzFFvMHImdZg/j86YYHZ6RMJAM3O/xO/+lFYvBwBz+I/l8KZIyuXwIOkeG9GO/wDhNVNtOokiw+FdG6UYX0Q/W/hVVGUgCDyj3A0aK456oP2auEoOQwN8p/GrDg8RKTNvLlwpNs+FJCToI5cd9a7WxORhQHtHKO6JPw99Bxs5O3QRi+lzCDAClkHcIHOCaa7A26xiDCFEKF8qhBjlxrl74ipNmYgtuJWkwUmR4UvBGmWCLjrs7XibJPcfhS/HAZUx93teYipXXgW80+tcdxE0txzIUJzfXnS8TDYk2kQCSd19w003cYHjVZxCd9P8bhL+t7qWo2eVqyg95jQU6RbHJI22Rgo7RTM6d+8nkPdKqfHbakpDaUhSQBciJkToNNdDwqEpjLwSDHgmqspxSZknP7k96fvfDvriq+8Y7b24o9hMJO+BoI56G48qS4XClaoA0H1NSYXCFZ5casn5MltpJSFSqR6ogwBJzZp9oezQodyUFUQbD4JKBxVvpXi3CmcpIlRB99O0JpJtEXPHObefHuHGiyeN3LZFgEyrjMa778T/AEq7bJwmZGtjYK3A93rKJSBYAaDwrfRzAFx0JuJ5Te3v334aV23Y+ym2mUqSgKXIIJA3xPdb4UknSKvchNh+j+Yth2ySSUp0kZToB6oHjUWMw3VkNpTCCY0jQ+/XU082s+llSHF3MKUTewCVG3C1KdmrK20KWJXmUlV9ZVI15x4TS2BiHamzz1i1cICBBsClMzOp1M1U3sGVuKCRMG3OLH4Vd9o40g9oWMwTwmJqtsNJSMxJ/SnTWIA3jWnQrFmHbCj1cCxPnyvpHzqVVrADxt8qlxeJaaOZJupPqACdBJg6bzVfc2uokn4/ypgxi2CNaxIMWhVj5/zpyzoLRbT5UiRiRab9/wCNNwuEAjgNfCvP85cuKXyfU/27l+jPLkl0o3/BK4mx5zQuE6xsiO0NdeHBXdRqjaRUmzR2hECRcp7SbC+ZBuPq1DwL+6xv7qSjPFx6p1/whw2MITuKZgpWJHh9033GttrYlLjepkKEBV1AdqwWPWToL6QOdQqVkWsJIIJBtdJBAOh+ekVs2gLQsEeqnMIMRH9fhXoHyXsVqFDqGnjRzrJH9II7xu7xQR3eNcWgSoTY93zFEMo3zWjDcgi2m/vFTsJ5bxp8rXricmS7ObJdRr3+Bq04JuHSf1/g1SDY6U9ag7xNo1srU7qt+zWZWf8AP8GqZGbKyTZuJ9Ops74I8hI+uVPtpYfspteZHyqqtp/vYHL+A/XnzqwbK2p+UMoUT202V37j3HXz4UUSkkka9Lm/QA8/4VVRsbgymLi4vyI1n+VdB6To9BHOR4pV85qm7RbAVHfF+QpkK5UwDDtqAkGgekqylQaPrAZlciRYeFWnYGBClonQdo3MQnMTO6+UedUza21SnHjECSEOpJkTImSI45ZqWSdSpG7w8SmnJ/shM6CZ5a8u/hUKVEXBro23ktBp1YSg9YtpWcXKk5iog8oA99UrHENsZABK1T3AHdwmkjk5Kz0XDi6Lh0W2sXsPkV6zcCf0QOyfdHhTbEL7I42qh9D8SW3cp0WCnxglPvFXF5ZCfKqw2eN5kFjnrpmOMJUlRIvlnxilOMYCVqAFtwHd9edOknsf5aOwWxUPqcKnAgJ48xpT0QjMprjykjIkiIvYWkDNB4zPd8A2cLmMaDjEx4CrYejjmVxQR2EAQo6KkmCmNdDS5WHCTAsMw+VzxoUW+rRA7hA0hwAJJSrISQoKEzMDNAiI0NGEZmExud+KD/tr3aFw/wA3c37Y/wB1SYBsFlUmIcRuJ9h7cPE/5TQC5AeFYlYv7I981C/gEAjNJUVEmN0+z4cqbgt+wpRUAARly6E7zx7vjUjOFCVpzTrBt8J+NKx4sL2bskrcZQElCQZ0iYSTp3iukYlxLTKQBomQONrzzk++q5iccA+hbZmAIgTPZWdANZy0fi9rJytLcCQkKOYFQGUXAGX2lEkW0nwqT2aIaTIekTqXFtNq7IUgyIk7hlgcjQ7m0WsMCV2lRImJBKjomZiCOHvoLpBjCpaHWEQgEthxywKiExlnjzvbS9UfGJccdgWIOhGdRPcBYmQY86KRz7He3+kCHlTh0yq6ipQgDiTIvu0qjYraS3JCleCOyD3qpxhmilwhSQFSU+kuQQUn1LC88ZvSvF4BUkxEqFybCRvI01nwp0gpoHwagFqAEApOkk2HnQacOo3AHjTLBgpcIzEyCOyLHXU7vdQJaUPZ/aojp7FwTRasaspCZEQB5f0oUJPAedbZeEedScIur9GuGaeNNRdXphjG1FpABgin+xnM5Sspuk3MBJ0JmNFW5XqsMt8hy7Q/GrFsJghX5sxxQsHLbXf8qMYKPSJeTnyZVFTk3x0r9IEeUCtcRqNLDQbt1FbOIKXJISS2qSRbURIH4ULicvWLyqzCRdWswJmLa+dT4J3JnJkejVcAEx2dJse7nTmStmmOStsAKTYg5TOYRxQsap5XpT93vPyo3aGLChCbCZgSATGoQScp7jFAJ0HeflQKxVJhbfqnu+YovD6Dv8fAzQjZse7jG8UWwbDTUaimRCYdsQemT3K15JMb6uuyR6RXMrP7LHlpVJ2UjM8kd4g+NXrYpPbn/wBw/uIpjPMBI/vv1vQfrw5XW7HxZYdE2BOVQ+B8PxqxOMAYhKlCL9lQ/VgpUPgfA7iF20sB6ZtUar899FEpy6LPtpGdocjP7JqrPslWWBJFpsJsCSfOrD1yiwLgdtSZPAFQA9wFVva2J6tkDQrAUe6EgD3T40uSfCNiwhznRO2Cyw6uR7KJF9TfkbEDxFcyxKVKSoQQcxUd5JM689BV7xfSFH5IhoXUDdMGbmcwPC8d8TzpeIxSzKYiTKtxndEeqBWaM5SbbPawwjjxpIgY2utLPULTmSFSmZBTG7u5bq0bYcxDghOukTAA3TXT9h7MaxbCXlttzcKlIN02Jnnr41Vtt9JUhwN4QI6ps3Vlss6dn9GJvzmmvWkV52JsIFJWkZCCFR+0NDxSTmB76tqcWpSupeTkeTE8F8CDxpYNqJcktWJBK0kgZCkSFXsdAPAUHtnGh19TibBQSR/yj50inJOyPk44yx8S7OYFSWwVCARAnea8xCVNqi2RSgVCLyBaPIVN0JxxeKELvkBib8I8jFSbRZJdMmTmOvebVshPkrPDlHg6LI+D+RQdCmwA0ud+8mRVBxTfbjnV6xr3ogid0e+qTixBnnRWh57oheVHWEcidD7bOkjgqisKSth8nVPV6QIjrBFo+/76jXhjDh9lQQEq3TLajJ3eofKtjjThUqbcCHGnDdKHATIykKzJ00FKysU7PcCmCbapTbxUfocKDx22kFQypUqDczAHG2u6jcBisM6oJYQ441oLQ6uENJZ0+dJAaHPe+lNJAQv3GphJBqAbJNWGTPDEDWA0XBOKBgK4BooANW5Me4rUY7VHocS+ApHI71iR7NpcWOBS7mM8cSl7eFFOQKZNkpQikY3U70Kx2Diro4pPkqtNYYVnEykeXWpMfGhQHIqTUMUaCmXi9DcGoyxlYzKJ9PLdOlKiq5Ft5pzIarGRHJBjTREBPNJJhxo0pvFQdaRKzo3UJbzXznAqiiSeUpj1ZjW2g6jC4b8tFOHXemELr443Eb19VJH3mqY1yTyTsXpcz7cIRPF+qw3FfQg8r+VNKiVlP0mTBVVFuh/hCeN3oCRnHoKyRrCJyGtW2jCI6hM9WwG7x/xX8PKmkYzbmkAVisEvjgzStjKLZXNFihYzjRRRFJqlAwRDHWDQdFJtpQoui1DPWjQbPr0hhmsKxHJRAiy0bBpogYZPc8U7FsDMtToYvhHjTJAs+llrMCZGJ6myiYRvoDFcmKwGCkDNMKetisA7fGageseuKxmZPXGOTzVYHHmMvcVdHKyo9KAoFIaxiCmgEIiPIoMKNZYfV+VSkdWMB1LpQiUn2BtN60ZEIl18eKEQyEknWqkguzFKwod6UPf+JUH1BDZB9KaIJGVv2KyNtO3k9OPH0pyQMJWbG5ifiSfzosLNLecKAOggcgeA90+FHwYy7UhkeR9aDCMV6VJlo9gNqKMyg9ackFR9KVjHtYwR9msYoogCFPu1jC6TrRQpYtUFKmrMKIp1pQvsGeFEQFbrSsZE4+tKxgg0oxTJRAVGiBkKxj//2Q==",
                        "44min",
                        "Biohackers",
                        "A fast-paced thriller following medical student Mia Akerlund who discovers the use of highly advanced biohacking technology in her university town.",
                        "6.8",
                        "https://www.youtube.com/watch?v=atHBOUvgBI8",
                        2,
                        null
                )
        );

        // Becomes shows.get(6) and breaks the usual layout. The second image, the decimal string
        // and the video link are all null, and the tenth argument is 394 instead of 2. The length
        // text is empty as well. Any reader of shows must allow for null in those three positions.
        // For instance, Double.parseDouble on its decimal value would throw NullPointerException
        // rather than return a number.
        shows.add(
                new PublicData(
                        "Short | Horror",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BYTExNjU4MDQtMWQ4ZS00OGI4LWE5YzMtNDc2ZGFmM2QyZWZmXkEyXkFqcGdeQXVyMTMyMzUyNzI@._V1_SY1000_CR0,0,658,1000_AL_.jpg",
                        null,
                        "",
                        "Black Moon",
                        "On her walk home, a young mother is lured into a tunnel, unaware of what has been awoken inside on the night of a black moon.",
                        null,
                        null,
                        394,
                        null
                )
        );

        // Becomes shows.get(7). The second image is an inline data URI. The length text "1h" has
        // an hour part with no minutes, unlike "2h 28min" or "50min". Across both lists, length
        // text therefore appears in hour-and-minute, hour-only and minute-only forms, and any
        // parser must accept all three shapes to read every non-empty value.
        shows.add(
                new PublicData(
                        "Crime | Drama | Mystery ",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BMDA1MjMyOTItZDdiZS00MjFhLThmYTYtNWI4YTE4MzJiMWRiXkEyXkFqcGdeQXVyMjUxMTY3ODM@._V1_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMTEhUTExMVFRUWFhcYFxgXFRcXGBcXGBUXGBUYFRcYHSggGBolGxcVITEhJSkrLi4uFx8zODMtNygtLisBCgoKDg0OGxAQGy0lHyYtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLf/AABEIAKgBLAMBEQACEQEDEQH/xAAbAAACAwEBAQAAAAAAAAAAAAACAwEEBQAGB//EAEgQAAEDAgMEBwQFCQcDBQAAAAEAAhEDIRIxQQQFUWETInGBkaGxMsHR8AYjQlLhFDNicoKSssLxFTRDU2Jz0lSToiRjg7PD/8QAGgEAAwEBAQEAAAAAAAAAAAAAAAECAwQFBv/EADcRAAICAQMCAwYGAwEAAAAAAAABAhEDBBIhMUETIlEFYXGBkaEUMkKxwfAjUmLRU3KC8RWSk7LhCCQzQ0T/xAAaAQADAQEBAQAAAAAAAAAAAAAAAECAwQFBv/EACkRAAICAgICAQMDBQAAAAAAAAABAhEDIRIxBEFREyJhQnGRBQYygaH/2gAMAwEAAhEDEQA/AOUpTfhwIoot6aX3j5itG0wYBjkrTz086coaBREAGNw302bMsVX7H8D+nT85zjB04q/3/ArUzHjw0NT4NuLRvNjvtuO761otCOzcDw0tUuBSApIIBk6G6TuN9xo48ym5JejJ5niS8fHjm3fNX+xLh29TcwLkiSNbOI9pPMX9wofarUIj9Kw1G+6Fbwd4Nx501ZRfL2swFhOVY1goVou27gKA21ZFjIz3Pq3vGZsjsK15GqmBdlbeRQ5FHupoVSKDRqhIxpNld3zFeNi9TNpse75ipGm64Dl2bYRJKwL7z5A/hVnwDMhf6/8ACmkGCTLiRcTNx3GQKs+CblxSJIEqJIMaJb/E0UZczPGShalIBkjUQRF+Yv8AzFFvMHImdZg/j86YYHZ6RMJAM3O/xO/+lFYvBwBz+I/l8KZIyuXwIOkeG9GO/wDhNVNtOokiw+FdG6UYX0Q/W/hVVGUgCDyj3A0aK456oP2auEoOQwN8p/GrDg8RKTNvLlwpNs+FJCToI5cd9a7WxORhQHtHKO6JPw99Bxs5O3QRi+lzCDAClkHcIHOCaa7A26xiDCFEKF8qhBjlxrl74ipNmYgtuJWkwUmR4UvBGmWCLjrs7XibJPcfhS/HAZUx93teYipXXgW80+tcdxE0txzIUJzfXnS8TDYk2kQCSd19w003cYHjVZxCd9P8bhL+t7qWo2eVqyg95jQU6RbHJI22Rgo7RTM6d+8nkPdKqfHbakpDaUhSQBciJkToNNdDwqEpjLwSDHgmqspxSZknP7k96fvfDvriq+8Y7b24o9hMJO+BoI56G48qS4XClaoA0H1NSYXCFZ5casn5MltpJSFSqR6ogwBJzZp9oezQodyUFUQbD4JKBxVvpXi3CmcpIlRB99O0JpJtEXPHObefHuHGiyeN3LZFgEyrjMa778T/AEq7bJwmZGtjYK3A93rKJSBYAaDwrfRzAFx0JuJ5Te3v334aV23Y+ym2mUqSgKXIIJA3xPdb4UknSKvchNh+j+Yth2ySSUp0kZToB6oHjUWMw3VkNpTCCY0jQ+/XU082s+llSHF3MKUTewCVG3C1KdmrK20KWJXmUlV9ZVI15x4TS2BiHamzz1i1cICBBsClMzOp1M1U3sGVuKCRMG3OLH4Vd9o40g9oWMwTwmJqtsNJSMxJ/SnTWIA3jWnQrFmHbCj1cCxPnyvpHzqVVrADxt8qlxeJaaOZJupPqACdBJg6bzVfc2uokn4/ypgxi2CNaxIMWhVj5/zpyzoLRbT5UiRiRab9/wCNNwuEAjgNfCvP85cuKXyfU/27l+jPLkl0o3/BK4mx5zQuE6xsiO0NdeHBXdRqjaRUmzR2hECRcp7SbC+ZBuPq1DwL+6xv7qSjPFx6p1/whw2MITuKZgpWJHh9033GttrYlLjepkKEBV1AdqwWPWToL6QOdQqVkWsJIIJBtdJBAOh+ekVs2gLQsEeqnMIMRH9fhXoHyXsVqFDqGnjRzrJH9II7xu7xQR3eNcWgSoTY93zFEMo3zWjDcgi2m/vFTsJ5bxp8rXricmS7ObJdRr3+Bq04JuHSf1/g1SDY6U9ag7xNo1srU7qt+zWZWf8AP8GqZGbKyTZuJ9Ops74I8hI+uVPtpYfspteZHyqqtp/vYHL+A/XnzqwbK2p+UMoUT202V37j3HXz4UUSkkka9Lm/QA8/4VVRsbgymLi4vyI1n+VdB6To9BHOR4pV85qm7RbAVHfF+QpkK5UwDDtqAkGgekqylQaPrAZlciRYeFWnYGBClonQdo3MQnMTO6+UedUza21SnHjECSEOpJkTImSI45ZqWSdSpG7w8SmnJ/shM6CZ5a8u/hUKVEXBro23ktBp1YSg9YtpWcXKk5iog8oA99UrHENsZABK1T3AHdwmkjk5Kz0XDi6Lh0W2sXsPkV6zcCf0QOyfdHhTbEL7I42qh9D8SW3cp0WCnxglPvFXF5ZCfKqw2eN5kFjnrpmOMJUlRIvlnxilOMYCVqAFtwHd9edOknsf5aOwWxUPqcKnAgJ48xpT0QjMprjykjIkiIvYWkDNB4zPd8A2cLmMaDjEx4CrYejjmVxQR2EAQo6KkmCmNdDS5WHCTAsMw+VzxoUW+rRA7hA0hwAJJSrISQoKEzMDNAiI0NGEZmExud+KD/tr3aFw/wA3c37Y/wB1SYBsFlUmIcRuJ9h7cPE/5TQC5AeFYlYv7I981C/gEAjNJUVEmN0+z4cqbgt+wpRUAARly6E7zx7vjUjOFCVpzTrBt8J+NKx4sL2bskrcZQElCQZ0iYSTp3iukYlxLTKQBomQONrzzk++q5iccA+hbZmAIgTPZWdANZy0fi9rJytLcCQkKOYFQGUXAGX2lEkW0nwqT2aIaTIekTqXFtNq7IUgyIk7hlgcjQ7m0WsMCV2lRImJBKjomZiCOHvoLpBjCpaHWEQgEthxywKiExlnjzvbS9UfGJccdgWIOhGdRPcBYmQY86KRz7He3+kCHlTh0yq6ipQgDiTIvu0qjYraS3JCleCOyD3qpxhmilwhSQFSU+kuQQUn1LC88ZvSvF4BUkxEqFybCRvI01nwp0gpoHwagFqAEApOkk2HnQacOo3AHjTLBgpcIzEyCOyLHXU7vdQJaUPZ/aojp7FwTRasaspCZEQB5f0oUJPAedbZeEedScIur9GuGaeNNRdXphjG1FpABgin+xnM5Sspuk3MBJ0JmNFW5XqsMt8hy7Q/GrFsJghX5sxxQsHLbXf8qMYKPSJeTnyZVFTk3x0r9IEeUCtcRqNLDQbt1FbOIKXJISS2qSRbURIH4ULicvWLyqzCRdWswJmLa+dT4J3JnJkejVcAEx2dJse7nTmStmmOStsAKTYg5TOYRxQsap5XpT93vPyo3aGLChCbCZgSATGoQScp7jFAJ0HeflQKxVJhbfqnu+YovD6Dv8fAzQjZse7jG8UWwbDTUaimRCYdsQemT3K15JMb6uuyR6RXMrP7LHlpVJ2UjM8kd4g+NXrYpPbn/wBw/uIpjPMBI/vv1vQfrw5XW7HxZYdE2BOVQ+B8PxqxOMAYhKlCL9lQ/VgpUPgfA7iF20sB6ZtUar899FEpy6LPtpGdocjP7JqrPslWWBJFpsJsCSfOrD1yiwLgdtSZPAFQA9wFVva2J6tkDQrAUe6EgD3T40uSfCNiwhznRO2Cyw6uR7KJF9TfkbEDxFcyxKVKSoQQcxUd5JM689BV7xfSFH5IhoXUDdMGbmcwPC8d8TzpeIxSzKYiTKtxndEeqBWaM5SbbPawwjjxpIgY2utLPULTmSFSmZBTG7u5bq0bYcxDghOukTAA3TXT9h7MaxbCXlttzcKlIN02Jnnr41Vtt9JUhwN4QI6ps3Vlss6dn9GJvzmmvWkV52JsIFJWkZCCFR+0NDxSTmB76tqcWpSupeTkeTE8F8CDxpYNqJcktWJBK0kgZCkSFXsdAPAUHtnGh19TibBQSR/yj50inJOyPk44yx8S7OYFSWwVCARAnea8xCVNqi2RSgVCLyBaPIVN0JxxeKELvkBib8I8jFSbRZJdMmTmOvebVshPkrPDlHg6LI+D+RQdCmwA0ud+8mRVBxTfbjnV6xr3ogid0e+qTixBnnRWh57oheVHWEcidD7bOkjgqisKSth8nVPV6QIjrBFo+/76jXhjDh9lQQEq3TLajJ3eofKtjjThUqbcCHGnDdKHATIykKzJ00FKysU7PcCmCbapTbxUfocKDx22kFQypUqDczAHG2u6jcBisM6oJYQ441oLQ6uENJZ0+dJAaHPe+lNJAQv3GphJBqAbJNWGTPDEDWA0XBOKBgK4BooANW5Me4rUY7VHocS+ApHI71iR7NpcWOBS7mM8cSl7eFFOQKZNkpQikY3U70Kx2Diro4pPkqtNYYVnEykeXWpMfGhQHIqTUMUaCmXi9DcGoyxlYzKJ9PLdOlKiq5Ft5pzIarGRHJBjTREBPNJJhxo0pvFQdaRKzo3UJbzXznAqiiSeUpj1ZjW2g6jC4b8tFOHXemELr443Eb19VJH3mqY1yTyTsXpcz7cIRPF+qw3FfQg8r+VNKiVlP0mTBVVFuh/hCeN3oCRnHoKyRrCJyGtW2jCI6hM9WwG7x/xX8PKmkYzbmkAVisEvjgzStjKLZXNFihYzjRRRFJqlAwRDHWDQdFJtpQoui1DPWjQbPr0hhmsKxHJRAiy0bBpogYZPc8U7FsDMtToYvhHjTJAs+llrMCZGJ6myiYRvoDFcmKwGCkDNMKetisA7fGageseuKxmZPXGOTzVYHHmMvcVdHKyo9KAoFIaxiCmgEIiPIoMKNZYfV+VSkdWMB1LpQiUn2BtN60ZEIl18eKEQyEknWqkguzFKwod6UPf+JUH1BDZB9KaIJGVv2KyNtO3k9OPH0pyQMJWbG5ifiSfzosLNLecKAOggcgeA90+FHwYy7UhkeR9aDCMV6VJlo9gNqKMyg9ackFR9KVjHtYwR9msYoogCFPu1jC6TrRQpYtUFKmrMKIp1pQvsGeFEQFbrSsZE4+tKxgg0oxTJRAVGiBkKxj//2Q==",
                        "1h",
                        "White Lines",
                        "A woman tries to solve the mysterious death of her brother, a famous DJ who disappeared from Ibiza many years ago.",
                        "6.6",
                        "https://www.youtube.com/watch?v=Uj7uyeaJjFQ",
                        2,
                        null
                )
        );

        // Becomes shows.get(8). The second image is an inline data URI and the length text is
        // "50min". The description spans two sentences and is stored as one string with a single
        // space between them. The decimal string "7.1" parses to 7.1, and as text it sorts after
        // "6.9" from index 1 because '7' is greater than '6'.
        shows.add(
                new PublicData(
                        "Crime | Drama, Mystery",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BNWUzODllZDYtNDEyOC00NzZlLTkzYmMtMWE0YWEwYTA1Y2RhXkEyXkFqcGdeQXVyMTI4ODE4ODA@._V1_SY1000_CR0,0,713,1000_AL_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxISEhUSEhIVFRUVFRgVFRcXFRUVFRUVFRUXFxYVFxgYHSggGBolGxUVITEhJSkrLi4uFx8zODMtNygtLisBCgoKDg0OFw8PFSsdFR0tLS0tLSstLSsrLSstMC0yLisrLSstLS0rKy0tKzc3LSs3KysuLS0vMS03KystNS0tLf/AABEIAKgBLAMBIgACEQEDEQH/xAAcAAABBQEBAQAAAAAAAAAAAAACAAEDBAUGBwj/xABIEAACAQIEAwUFAwgHBgcAAAABAgADEQQSITEFBkETIlFhcYEHkaEUMkKxwfAjUmLRU3KC8RWSk7LhCCQzQ0T/xAAYAQEBAQEBAAAAAAAAAAAAAAAAAQIDBP/EACMRAAICAQMEAwEAAAAAAAAAAAABAhEDBBIhMQVBURMicYGRwf/aAAwDAQACEQMRAD8A8gG0jki7SIzIZoK7wjGWVDtCOljGeOhgFeIiMNDCkBK8EwSIMqHvaS0sUV+uXTzEhg2gXHAOq6den8pA3mJcwXDS2rHKPvklbDqNLzOxrGYVMaXxgydF97p18hKTL8DLqBjR4rSoUV4ooCjGFHCwAjiSCnC7uNUKyRR5xKklWnIDoy5SeV6ayVTM1V+k3rL9B+u3xmVSaaVC8zWlzvQRYaj/AF6yVGv1+ZlakL9ZYSn9c5FbnDqv1f0m/h6gtOVwBsZvYZzaRXbcHN6fxMu2lDs9rS/vH8BNK06zwwG0VoVopR8mJtImki7SMwhoy7xxGtCJLSMSW0FhAK9xGvBBhGVDExRo8BS3gqQvmPLb1lYS3eyTNakSYnGG9hKxrGDTpE6w8ki6EYg7Hb8IWJctYnX9bmf2uvrvIHp2kibTSIWWDJmEjIlQ0Vo0IQhwIaiMslpiRUlJBJAskoUSdbSfuZnWlMJJFST91E1ONEYEICGiSenTEgipia2E+tBI6GHHOaFDD/6/XKSqdUtLlEwAgHMH0/jGzayK0cNS1m3SW0wcFW13m9SbQSK7Ts8Psf7x/dNKZ/Z8fYr6n8bTRtOs8MU1orQrRSo+RhtIzJI6UiTYKx6WBJOttNOukCERjNnA9nsRWF0o1CCMynLYMvVb2uPSa1T2d44Wth3bw3utWiPUWZgb+UI5bcRiJ3uA9mWKcX8KDlnaxNxcXVVJU8jfmDpzNtPZDidL1qPmAXNvQlNfugeZkxwZ6JX9kuLHutTbf9MjbbdPr5ypgfZdjKlz4FFyt2c7jnohuPSUc7hezOKqLRZUFsQtVqVzbP3HvDUe8f0RzuJefsTiFfu2q0A/g8OaqT9owVdRTtuRz5zpH9l2KQZe9Z2IsMrlEFgABc3J0uLWXoLiRYP2e8RqtlqPUTLoGqVCV0NwBZiRqLiw84HN0uyeJZ2Re7JQISQzWKuruGF1volJ2NwDoAASQDNhuy2Jq0TUXu8q0u9a7MCqFFdcxy5dUYNe9gL5ip0mxxnsLxHC0Vcu9VQQO7oVKtQ07HMpyC2gIHujQ2mVU4HjEw/elagpLopFamcpcqQoRahYFiymwXffYyVYs4jsbiwMqqhZbqVDEEstMVMoJUBmKlSACffUaHQZXGOzeKw6hqqAAsqixvcuaoXW1rEUWPkHTroWLWuwVb4i+oy/aZt9Rl33JvpufOStwPiFjehjsj3LXpYizhQNWBGugXfoOkkWp/8AYDFk5Q9EkkgeKobiynMPs/d8ai+2t9tZHi+yeIp0yxNLwI7lQzF8tMsG0ya+4x3sApuRpeOpwriRv9jj2GZd6eJv3lrqbW1ayjXlYeU08N2L4y3h7jE5RoVasgUhjciz1AGBIuR13lRyBUyMid//AOXmPYn81yj9Y0/uCsTLND2X4k6NkHkBduthmIF/nCPNbQlWeqH2U1O8Fw3d21t3YcEmw6gga30lYeyHGG1qmH8794p+QVvxlMebqstUE1nptD2L1j72LpL0tRZvTdl/l5yWr7I8QqXSvQZ76qyvTW3kwzEn+6JKrz+jTsNdZOVndYX2Y4w2zPh1H7VRiB5DILn5TZw/suTXvMQxOliiKoGmoIYknXbWZyq8oqU7GRVT5T1TEezBTfJiWGv6VAH8HF9bQE9lPXFH4UAP8TbecYa8qSpJGxlp7DU9l+EKKL1A2mZ1Ya6C5ysCBc/KVcR7IKB9zEVBv7y029PdAlw15L/4kRyB9YFXilQ8wAOVp6nhfZGhHixJDA6gU1I+BuL6EQ8V7H0KHu8UQ1jlzU1y35XsL2jEeU0eKOtug895pYXjSt72nrO4X2QVQR+c0iOZ7tgR1sOZ+Ij1fY09/DjVAvzw9zy6VBbnzMZqufwdYbg6fu9Z0eAq3t5TRwvsxNOwXE3FyWzJY2NrAWNtLHlznT8J7LUqTMbCopFrVERmv1DBRYa7a7THRV1pcGpFaFMHfLc/HX98uWhBbaCKdMQMUeK0o4bB9jcJTYMlFVsCLWDAnMGVjmB1UjT1trYTYw3CqKXyU0W+9kUXOupsN9T85dAhASCNaQ25Q1pjpCEMCANoYEcCOBAFkuLR6SEDX6tDAhAQGyxd390MCEBAzOLVGo0mqU6aOEVmYM7U/CoJ8Nka5020krVjTFLvERWepkOVyyp4KjAhmRSdEHIat5az8Rwve0qlK+XOjJe17ZgRe3PeLHYMVe7zWslTOVIzBvA62183vfylRVq8SASsyopNKotMeIBWLrSOYsFOUXra6H3ZbwFR2BLrTU3/AOHVNUHTck00sfLWU63B/s6yIUUVaq1ADTuihVogqVBFwe6PT3vnc4dh2pqQ3dC5v9lTNNemoLG585ewtgR7RQgJFDaDk9fnb8JIIjCGUDlHtHEQgNaK0I2igCBEVhRQAyRZB0g166ILu6qCbAswUEnlrzkkBrRp5fxDhvF62arV70FAWphHQeIEWCojaGxOtr6Sjh+2mNU93VYAjS7oFqaMoIYaWIDX1GtvjInU9XFVEKqSAXJVASt3IDMQvU5VY26AycieVU+2FRipZaRYEEE02ZlvlBKkNpo7DTp5y3ge2FUsobu/HYCyMLkrcjfe4IHpKdT0m0e0q8MrM9NXYi5HIfzluFDlihRoUMUK0a0Ia0aFFaBlgTn8bXagcTSTRq2R6BtcCriCKDWA1IWplqN/aGdEBK+I4fTepSqut3oljTNyMudcrX66deYB5RKWMftClCnQo4NiKdGoVotqFtQpLmcehCLT0/rJa4PjO+wWYsHZab03YbM9LNTZx5MVzDyYTTOEU1BVt4whpg3OisyswHS5Rb/siMmCRe80P2xzPqbE92tMkdLqg26X6y72M7h4OPsKP9lT/wACyjh61RcTiclE1BnpEkOi2Pcpp4jLeB4SlPKVqVyFFgrVqjLa1gCpNjpLtKgqM7jQuQW13KqFHpoBIMbhWNFDhy13GlOgahUanwgnKOpJ0+Mq9i6qI1TDrVWqcqYgspBBqVbriAOg71c//wB4m6OHUu7SjbwIyMBmO9NxUW5vcjMoNudpZfCq1RKpHjRXVTf9GplzA9QSiH+6JdiYz+Bj7TGf80P8rhpLxAfnGF/aq/8A4tHfgdMu7h66Go2dwleqilgipfKpsPCij4SbG8NSsEJaoO7JKslRkYXXKfEpubg84MW2NhecZ2a4nSOK7xaqMcaal1DXI7n/ANLpsL0FqMfMidRR4eqo9LPVYODcvVdmAZcpCsTdfh6yapg6bIiEWWmyMgBK5TSIyWty0tbmCRsYlhYy+3P/ALdjP+Wq/wCAzi+O08Z+SjC1VfusI1FjWI8OKU1qS4ZQTuVV2L9GpL1npXEcElek9GoLpURkcAkEqwsRcajQxsdw6nWpGjUF0OS4BI9xlddRruqy8bhymsvj4/PuH/2uI/ytSLgC2xvEPOrh/wDLJNTivCqWJULVUnKwdCrMjo42ZXQgqbEjQ6gkRuF4JKIK0wQCczFmLszH9JmYknkPhG9jO7zHh/DgaVDJgkp1auKZaeOzopDLiXc6J4r5EZADbMfWdt2swFKvicDTrU1qI1WvdWFwbYdiNOdiBNM8EoCgMPlIpq/eLZ2DK/emrmDXuDnJPxttG43weliQhqGouQkq1Oo1JlzCxsyG+0t5bUnHsodlMKlDE43D0hkpU3oMlME5UNSiGfKD7oJF7DScz2L4YjBHPC1f84rE4vvKIPhxNSz5Cc5y2A21yzt+D8Mo4VWWkGu753Z2eo7sQNWd7k6ADfS0oYTsjhkcMjYlcr94FXFYkU8xbOfBny2LEki1jcx1eTPDI7bYRauOwitgxjPzfEnui1NP08P471CBptbfxS77PKV8I7oBSp1q1V6FIEt+TJond62sRUSoxUaAsROgbB03qpiLXdEemjAm2WoVLiw0OtNflFw/h9Oj3gpqQKtRqzC5IzvbOQDooJF7DS5J5ydXbFzvrhuCcJp4J8KMVw/JWDrS/LaVYOKtdwVDVbMtS1Q3uGUi5F56JMLB9j8JSdHVan2bZqaNXrvRptrYpSZyi2ubaacpvRyukjyfttw2s2LqsKVRlJGUhGItkW9jba95V4XjMdTBp0WrADUqAzZfQEHKN9rT2LLBceX10Exhjx7jOH446oaRxJu12tUCEAEizKxBtsdufrMbB9k8bWvVxHer3hspqirUexzoQ1ldqdvDYMBe4nvIhSmPHcLwc4dg63qZmKECnUt4Kqva9hbVQR6WixGGoF1KYasHzhkpZz3dgNQWyFr36ldzryHsUG0YY47hNXiQooopUhlJFs4ZityV3bpbexHOS4Xi/EwzLVwGisRnR1IcALZwC2axJbSxOnKdRUw6NuoNzc3HP6AlTHcLo1FKlSL6fZs1M6X/AKJGmvPTrBiTh+JaouZkycrE635+nx1lqZ3DeDU6DM1PQEWtoduebf4bTRhTRR4oDRrQooV8vHtxj9vyqqABYWcj8JE3bDGjLlxdfwm+tVzYne1210J3vvMCATIjo6nbriLWvi6gt0Nt/SQ0O1uPW9sZiDfXWtUPyudJhqIUDoqHbPiC2y4urYcsxI+Rk3+3fEiSfytxtoAltPIrOfVPBeNSGkDqsN7R+Jp/8hX/AG6NFvwUGVcV254nUYO2Nqgg3AQimo3/AEUAB35gzBKxBIGjjuNYvEXFbE16oO6tVcof7l8v3QsDjKlPKadWomS+TK7rkvqclj4bk3Nt5XoIZbGHk0dCO2+PyIgxLgJbUBc7ZQAM72zOdBuTfnebmC9p+MVbMKVTT3ihDHzOVgPkBOHWlaM+kmq9Aqe1uv8A1Cgjo+h+BU29fxlSp7YsYNqNC3K4ckDpcML/ACnn9Uyo5llHpT+2PEnT8nQHrn031uuS+360rt7ScaXzhad7WBy7A7gW/E3/AIedLNmgNItR1lTt9jXIzVmAHJcqDTyVRcet5Ph/aJjVv9pmub+JaZI/Z8It6TkssEzO1cdFju3ONfRq9Ta3gburDn/uwNfOYTcTObP4i25bMS5Pmx1MptIyIGnhu0dejpRq1aY10Wqyrruco0v5xsV2mxdT3sTidTc/nNUC9rbA220tMppGTKNRO0eKUhkxGJVlFgfymsbDoASdPLbQSZu2OON74zEm9x/v6g0+EwiYJlGonHqw07yvbe35TWtc7nfnvLOB7RPSdalPMtRf0+9Yk3uLa+RImBJaSyDvcN24xlUrnr1LDUZWyfMoBm9DOx4P2nxVtamb9tQfvFj988s4XS1E9F4Dh9BM9Vax0/8A4/iGH6C+aqb/APcTKeM7U1qdr1F/6Vv+Ed0CLc2sBv5TzTH8RbE1zkPgDaedpdqPTKHaao//ABLeipr6aTXwOLqHXOTfrr8uk4/A8HzKCp6fjb+E6bg2HZQM0s1HR4WoSNdwZNK9AWPrLE3Ao0eKENHjGKB8ctBtCaMJASiERyhKIeFp5m+8wJ6y2QDqfwH84+GpXWLHb2k2D2mVQtTklIdZZZLx6VGTTElCnLlJRI6Yk97SKCsJUrGWnaU8Q0QVKplVzJ6pldpuJQg6zawx0mHzmxhX0kpFpnkOaKo8hzSKNzI2MBmghoEjGQtCLQWMqBMQjR1gILLGHSRrLeHTWSrG9wilqJ6FwYaCcJwOlqNPrSeicJpaX5THy2wfaVxnuMOKamz1efRBv89vnPOeGYrKZ03tNBqVV6W08pzHDalNfeTM3mTl+S2J+Ym/hj5d/wBne0uTRv56zqcP2gXU6262/GebYZMfVv8AklFCE3KUUcj/AKwxmrwShxqoe7qUjk/WopSt8Qome7WR6rwXi6VtAdprznOyvAWw4LVGBY8hqB8Z0V50478sXDxXg3ivNIKKDeK8D46Jh01vAUSxbKPORA1Dy+rzVweHCrc77n9wkGAwmoY+v15yxja2lhz/AAmasUa7XYmXMOtgJUo07nymiJKsON5KmkihrIqwsN3kGaJ2gDUeVKrSZ2laoZRBUMhMkcyIzTIZoUHtKEtKdIosF4JaQmpGLyYoy0HNALQbyiUGPeRgw1gOwjCJjHUSCeit5q4Kj9fXrKGFXWdHw7D/AF9fH5TNajZ4JhdvrSdeuJCgDlznMYatl8I35+RNjb1lyrUIGvL+cxFql2vwffC43E5TBcN8QB3vOz1bTqddz9amX6PBbuCBzGvxmtZdN2J4cKNC9rFzf4ToryvRQIoUbAWh5p04+EqW8V5FmizTSJbxryPNFmgSXivI7xXgfJFNcup35SzhsLmOZtpMmGVRmc69JBWxROgGkyLteuFFhKagsf3waS5uctpbQCZ8KKglpI0EtEGkVIpizQLwGaBKKkTPK4aIvKDd5XqNEzyJmlQJMExEwSZUKSq0gvCUwJCYrwSYrwDvFeBePeFGDCDSK8RMCXNJacrKZaomKNPhyazrcGlkv028ydB6TleHG7AD+M6XiGOFBFpprV3OmiaaX/WsTpOdai1RSxFz9/nz9ZHxniyWCI6dWJdQN9hrsJjVOz1TFozd8cw1CsSQxtr8Zz3C6b4bE06jUVqd3UBem4BDAHVToeQOuttDLOP2a9J4Di87AB1brlzNY6c7W3I59eWs7fAVASDkZgSoNhfKd/F058+UHsvxvCYulnwyqtvfplFRkNhoQND6i4m1eXo+zqn4Su+sbNIrxXm2UuaLNIrxZoRLmizSLNFnhUuaLNIs0WaB8u92TqxuYeSTqNJcoEBFvoQR8u8B/dOXPl0/D1e19vPW5XjeXTk3/OzGekRqJNRqXmjVrnxeK2q2ANxa+v3CVsVUvc5tnB8TbqAdr+u0nXb8OvL2npyXPU7/AIz+fv6/tGTGVparVAVNmBu5OmpyFjb/ALtfjKAbkOu/7peN2OHuPRnpcpJd2b++U5MjYwgLAMdrkfID+MiP18Jp5zFoJaCxgEzQJjIy0WfrtAcQhyY0aHTFzrKAMV4dZbG1rfxG8ECArx7wbRwIBXivBjQo7xwYHOOIBgy1RMqCT0DJR0XDKwpjPz5X+vSS0/Gc3M6zOpC4Hzmzw2jc+X4mc72aaeDYoNPq82sFgadf31Ae1g9hsevI7c5a4VhEsAdWPLS838JwSmpDNcka2vpfrtvMy2+GskD2Y7OjDBnBUlt7aHfbz5TdzyJXsMo2jZp249p3Y5XUuaNmkWaNmlRNmjZpXLnXQ/Q5RxUvAnzRZpCHizQJs0fNIM0fPA+faeBqA2yNrtofhCOHYalSPUGKKZ5M8alHC3YE2OmuttR5SjVwx1G9vwEUUjSkaLKxHQ6SWnQPMH5RRTVRNUBva2mgvy00DfvlWqCCdOu19NbWiikVXe/Q/KCiNyB26XjxTSGSix2U/L66GX+H4XN4WB926+Rt9w2iigDi+GupIKkWP3EnX5C/xkWCw5YkW21Pz/1jxQFUwNTfKx6WBOxt09I1LAVDvTqWG5yN/CKKQ0AwrHZG8vCT+6Ttgny37t7DfwnT7vOKKF1XNCp/VPY/qN/CRtQb+iw9QfhyjxSoEUz9Ax1pt/RPyPx/CPFASoeh+RklJWvsfkYooGthA3Q/KdJwp7L6fV4opixqVr9nazDEpmOl76nTQEid4OJqf9Ryiil4xOVGMavWEMUlr5h8wOducUU0mk1dR+kPmIH5Wn9IaaHURRQGOKS9s6+mYXibELyZfmOXKKKDTDGJe2db2vbMLw/yhf6S/MRRQG/KF6g/Efxj9+Por/GKKFf/2Q==",
                        "50min",
                        "The Valhalla Murders",
                        "Police profiler Arnar is sent back home from Oslo to his native Iceland to investigate the country's first serial killer case. He teams up with the local senior cop Kata.",
                        "7.1",
                        "https://www.youtube.com/watch?v=mKwJoo0kItA",
                        2,
                        null
                )
        );


        // Becomes shows.get(9). The arguments after the data URI are indented differently from the
        // other calls, but they still fill the same eleven positions in the same order. After the
        // inline image come an empty length value, the title, the description, "5.5", the video
        // link, 2 and null. Indentation has no effect on how Java matches arguments to parameters.
        shows.add(
                new PublicData(
                        "Drama | Fantasy | Horror ",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BOGM0ODdiNzQtMjY4Ny00OWNhLTljNDUtMDJhNTU0YzBmYTRkXkEyXkFqcGdeQXVyMTMxODk2OTU@._V1_.jpg",
                        "data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxITEhUSEhIVFRUVFxUVFRUVFxUVFRUVFRUXGBUVFRcYHSggGBolHRUVITEhJSkrLi4uFx8zODMtNygtLi0BCgoKDg0OGhAQGi0fHR0tLS0tLS0rLS0tLSsrLS0tLS0tLSstLS0tLS0tLS0tLS0tLS0tKystLS0tLS0tLS0tK//AABEIAKgBLAMBIgACEQEDEQH/xAAcAAACAgMBAQAAAAAAAAAAAAABAwACBAUGBwj/xABAEAABBAAEAwYDBgQEBQUAAAABAAIDEQQSITEFBkETIlFhcYEHkaEUMkKxwfAjUmLRU3KC8RWSk7LhCCQzQ0T/xAAaAQADAQEBAQAAAAAAAAAAAAABAgMABAUG/8QAKxEAAgICAgECBQMFAAAAAAAAAAECEQMhEjFBBFETImFx8AWB0QYUMqGx/9oADAMBAAIRAxEAPwDxtFALp2YVr4gMrbLBrQu60KGXMsdX5O70H6fL1jkounFX9/ocyot7w+FvY6tF97cC9CVogjjyqbkvYl6n0jwQxybvmr+3X8hCKCIVTkIoiolMEKxICW+SkguvVZhGyT+CVnceqLW3oqOcRp0/NLYSHTzT2GwPHw6Ul1dXVb6dNa1W14TwsyHQ0PHa0LoKVmBqLVBRBpeh8P5IYRepWFx/4fzRNzxC+pb4+ngljmg3RR4po4cK4Kq4nW9CNCDuK/VAFVRN9D2prQksT2q8dkmGlZoUARarqJOy4CJCICNIuILMfENSKWTOk0oSWyiZWkSESEH7KbQwkqzVVWalCR4VKTXJawCwRyoBMWMLIQAV0CEAinhKTnhKIStBGLrcEe43/K38guSXSSSlsIcOgYfkWrl9ar4L3Z736DlWKWSb6ir/AOmTJGAHV1zH52SuTauulILLGxFj0IXIhL6G/mv6Ff6jiozx11Tr/RZQIIhd582FEoBKnf0+aDMhLnaosVCoCksYeTolNbZCubcQANhX1Js/NWMdAfp09fNAxkRakNFUK1H4td6912/AMKBXtouK4YzW/D9dv1XoPLGTSzR/so5nSKYf8jveXothlXTSYTTZablt7C4UQfQrscQ0UFLDDVlMs90eJfFHk9rG/bY2gahswGg72jX+t0PceC8mIX1HzXhO2weIiqy6N4aP6qtv1AXy/MNdiL119T/5+S70vkRzN2y0ayI1jRrJjVYCMYEQNVAi1dUSTLhXLVVNCcVmJiAlLIxIWOoTWykegnZVdsr9FUbKDQ4gqzECEWJAliFSk/Klvamo1gaFYhWaFbJotxBYkBQq5ChCVoIp6SshwWO4JWFFgsuTiL3MyHLVAaA3pt18liKIuEZVa6KQzTxpqLq9P6mdDxSRrcndIArUG6+awlEQhGEY3S7Dlz5MqSnJvjpX4IiFEQnJEWG8rLe6gsRySQUVKDSoVVIEz8AwmwLsloyjq3c+2gVXu1PXfbbzKMRoaeBP6BKe/XXpXvSBmZWFBA033+e30/Nb7lvCOmlDZHOy9Wt8Fp+GTjr4rv8AgXAWysc6OZzC5pGmm4P3juBtt9FPJKkPjhbv2OvwkUTMMX4cNOSwTnbmuuma/mszlXjheWtLzbuhr32Wi4dymQxkZhLQGyNkyy5o5cw/hyEk5gWnUAN6b6lYHEsO6Cb+HswtcTQbeVoBNDQE1Z8yVJ2vJVJPwdvzIHuttuax1tLgQDtrVndfPnMMLGYiVkZsMkeyzucriAdF7HzZBPiYYXQvkDXhzZGsdQcXNGRzrOmUg7AnbyK8V4jA5hLXfea5wdZ72Yb313B1813Ym/hPen4/PuRmqdVsTGsmNY0ayWKuMjIaFdqqFZi64kmManJTExOTYjFbLGCyZzokNClJbKR6CW6IMbomhuiEfVTcBrMV41UjCZI3VBqTgNY8NS3NWRGNEuRqpwEsW0K9IMCu1ZxNYohULU0oOCjJDpiUl41TktymMLUUURCFEIIoGCiEEQmQCko0WKVmPWE9JIZFSi1vy8VUpsDC4ho3JoepUwmeGhzQWiqDQbPXNRI+YWvnHePqs7LQOn3HEm/AloA8bBa4H2WvkOpra9Bd/XqggstG+q1Xo3IPESHBp2NLzULsuT5qe399VPKriUxSqaPf+HuzNAtcf8T8RHhmRgf/ACTFwaPJtW4+WrR7rfcJn0CwedeG4aYxSTtzOivLqR94gkEA94aBc6catlnGXKl5NdyBjO1b2Erww0SAdrGy86+LOEbHjzl/HHG8j+o238mj5r0rhXLGCimZiYjKC4ZchkLoy43ZAcS7yq15l8VMT2mPkrZmWPp+Fjb+pd9V2emiuMpIjnbtJnKRrKjWLEsqJdOM5pDVZqiLF2RJMdEFdxVI1Ypyb7E4gaJLU7EHRIakfZSPRkxDRUj3Voylg6ougEmak0nTFItTkMjJgcjMkwuV5Sty0CtgjVwUtqJKDYSxCW5McdElxUZMZCylkqzkklRbKEUCigTGCigigYKIQCIRMJnKxisibx80gKb7CipTcO4gjYag2fLz6KjK8zqE0NrS/wAQ069dve0oRuImzOLvE31PsPn9FhuKYHajTQbj18/FKdusFkBW/wCAz04G1oAFlYSUtPkgwHvPAeJjICT6ri+buNNllex2Iljc0imxsa4EHa3Oe0j5EbLC4Hx8VlJWUOCxY3HxxGTswI2uJBonNM1uUGiLp2nquOMals7VNNWgcLjnjxERkfMY4w3MJGsFPcXEVkJAZ92jepvouN4xiTK58x/HK91+Ti4gfRdxzLwNuCw0rjNJK9rixufKAGl2VrmgDU5HHc6FedTAtJYeh1G1EaUunC3sX1coNpQv93ZI1mRLDjWVCuzEcEhys1ByDSutEh7XK2ZKaoXLOQKKzlJaUyc6JDSpuWx0jMiSXHVXjckSHVZyMkNkOixwUJJErOpOYyRlRFPesBslK/boqSA0ZcYVEj7Qq9smckamZZSnFKE6vdhSkwoU8pSa9IKiyiLoqqKcAUQgosYsFHFQIP8ABAxjSu6JQV5N1VIxhjWUAdDeo3uwpC4Ztdidfn5q0jxoPmfO9Sjh8M55AaDqeqUIhyrS3o4QKpwW85V4G15c123mN7SSyKKseONt0cKmRzEL1HF/DaB5zNldH4tABHtrotFg+TYu1cxz3FrTV7X8tkvxoNWH4E7o5OPF1qG7dQaWy4PzHLBI6WOi4to5tRQqq/fRZfN2EihaxkTaDnE+ZDRVn3P0XMgJ41JWJKLg68m943zBiMU0CRwoUaaKBOo1s60tU55OpNkk34pJPS9v9/1V2k/vxP8AsmSS6A232NYsmMpWHwz3atY9wG5a1zgPWgskYZ7azMe29BbXCz4CxqV0YyciyFps2GkaLLHgeJa4D5kJYYaujV1dGrq6vxoHTyXTZIawqh3RaU04OQamN4re2uGnnolbCkYs2ySCnvaXUGgknYAWT10A3VHYWQVcbxZoWxws+A01Pkpt7GRdhVJ1kNwUv+FJ/wAjv7JMjCXZQCXXWUCzfhW9rWYxX7pay34GXX+FJpv3HaeuiW3BSkAiKQg6ghjiCPEEDVSGEhFWmhcyg9rmk7BwLb+akULnGmNc4700Fxrx0TIxRELIGAm/wZf+m/8AslSROaac0tPg4EH5FazFE+E6IRYWRzc4jeW694NcW6b94CkYmEEggg9QdD8lkYo5KIWS8JRakaChaKCgRMWUQCssYKVM6vdXcVjyOspWwoWrQxkmgCT5arccD4L2xANn6Lt+F8hwtIe7M7rR+76V191CeWMOyscbkcdy7y87EuBqmD7x19tfP8l6Fh+VYmjuNAIG/wDfxG62sWHaymtAAGwGi2/DobIXDLNKctaOqONQRzUvLfaNNCnAat8/EHqD4qnBuHOitpBv0XqOGwLct0LG3utZJwM5i4Df6HwTyxy40Isqs0jActm1hTQjcNBoeWq6V+ALdCKtJxPDsrM1aWBanxdFI5EeS/Ejh5yRSgaNzN+YBH/aVwLSKrzXuvNfCe1wr2gW4Oto9iK+v5rxLiGHLHkEfvwPmuv07+WjnzL5rDFAD3iQKrbXS8unmqSRlpI6XXrSqHUNPxCve7081c7DxOvsNF0oizecj8yyYDFx4hrnZA4CVgOj4zo8V1NajzAXp3x14U6Q4XHQkvY8CHumxbrfC5vQZrcL8m+K8TavTeH8+tHApMFJTp2PZFBep7InO2QeceRwB6Hs/FOtNNCHNcx8cmnMcT5XPjw8bIGCzlPZtDXyVepc4E3vWUdF6Nyxy1Di+CYjCxAHFRSukdtf2lrQWNB/lLP4V+IcV53yhgoHydpPiIomRhzmteXXJI1txtoA03NlsnoCF1Hws5rOGxj/ALTiI2wuY5r3GqLwbY5uQd78Q9HFUk9UvAF3s8+Hv6HQj1XtXwY492kZwEzi8GJ0kYcS62drIyVmvSiwgebvBef/ABEgwhxb5sFiIpIp3Zi0EtMcjvv2HAd0nvX/AFHbROweJiwEmAxcOKildDYxEbHOzAPleXNaCBnHZykadW+603yRoqmbjkvg5wXHGwO3E0sUd79mIHy5/XKYR/rcFg/Had3/ABSsxpsEWUWabZeSR4LYnmqCfmFuMfPGzDYcuYx5JpzBC9gc0C8xc9xN/wAteC0nxdxkGLx4nw2IikY+OOOw6srml15g4ChqNdtVNPexvB6Bz/JI7l/COaXukIwRtpcZC4x7gjUuta/40S4f7DhhKW/bx2RttdsB2Z7XORqG5q361XVV5u5gwkvB4cJBjYjPE3DggOe2+yYGvDXEAeO+9Lx0MzGrALju40LPVxK0UZs9w+LeJf8A8Cwxzut5wuc2bdcLiQ7x1AKX/wCnuZxweKaXEhswygk0LiF14bBa/wCI/HcHieEw4aDFwvlh7Aubbhm7OMsdlLgATZS/gxzBgsFhZhisVFG6aQPa23FwaGAW6gaN3pvol8B8mXyTiG4Pgkp4s0vie9xhjc0zZo3MYGhpFhlvzVZFXei8s5Glc3iODLSWn7RCNCRoZGggnqKXofwr5swkOGn4XxCWPsrdkcbdC9kg/iMzAaa24X/MeoXEcIwcOH4pFWJhdBDOyQT5+66JkgI2F58o+7W/zRQGeofF/geIxeOwbIHFoEUjpHh4ZkYHgueBYLiADta8v4XxmLE4zAv4g4vjYI4p3yGw9jXvMZedyAHMDiegNrs/ivxmDGYrCTYLGwXE14LnPLMri4EaEWQRY0B6rl2wYGDE4HD/AGhksIDnYqdmfIHz3G8NzC6axkdGvPqsjM9J56+G+IxE/wBu4fiqcQwsiLyxrQ1oDewkZo0aXVVZOq8k5ofO7GzOxMbo5yWdqxwAqTs2ZyKJGUkEgg7ELccrccxHD8QwQ8QidhQ4F9ucY3RZu9/7dw7Rjy29A276rF+IPMrMfj34iNhbGGNjZm0c5rL77gNiS46eFJodgl0c6QhSsSgSnaFMJFAIpBghFAIrGKymgq4eHMaq1SV1lbHg41ClJjxRvuE8uYhre2wzyHjXszqH1uPX92F6DyJihjI3HOWyM0kj/lJ2OutGj8iOiTyyy2ivBYnHMJJw/EN4jC05CQ3ExjZzXEd73Nf6qPUrgUllk4y/b+Dqmvhq4nV4zhJad7TMG0hbLtmyxtlYQ5j2hzT4tIsH6pEcdUoOCUtDqdx2ZjZpA3unVPiwc7jm1B8R/Y7rLwMYIFrZynu10XXDHats55ZK0kaCeNzR3nDf5/2OqObtB2Z0aDqfMdE6eAGx42sTBskDBnHe1B6dTR3OpU+mOnf3MPEYYNvr6rx34gcILZX2KDu+w9LAGYWvb5WaLjPiBw8yYY5d2kO9hoR5aEowlxkM/mVHh0XeHp0+Wo+f0W8wvC8+F7QausNbQ8cwqvA6n2KTx7hr8NMRsCe68Df0/P3WdyviqdkJsE9dj3XDTz1d7BdfLVo56p0zmkxpT+KxZZnj+on56/qscLogyUhgKOZUUVLFLFyqXIFBBsKISoEEQlCWBRLlRQI2AhVVZApQgQKKhWACkUFZYwQrNKqFeMaopmLtTA8KpaqFqDbAIUUUWGLBR50tQJcx6IMwkrbcDGoWpK3vBGahSl0Uj2ey8lxNygu8F0XEYY5o3xOFte1zSPIiv1+i5Tl2QhgH1XT4GXX9/vqvOUqdI6J7dnJfCniZqbh0p/iQOeWX4NfllaPR2o/zeS7qSEBeU89tfw/iseMi2lqWgd3NGSZh8Mza3/mK9Qw+NbLG2WM214DmnycLB+q6MyWpe5DG317Gwwkq2PaWFpo73TRiKSxyUtjuF9GQdHK8rQRaxvtKgn3Q5o3FmPOdVreKYTtI3MuiR3TvR6Guuqz7soSt0UrsqtHkXO+FJiGgaWWHN00+7RB6ty6X/RfkuK4d97JS0fezCiP6QS2q9fqvZOcOHiSJxy2aG1E202Br46j1rxXj+IwmSRjvwOOhG7SLH0IsLqwSuNCZVuwcyN/jnzAP6fotcFsuYjcg66b+Oq1oXXDo5p9lgoVAirCFSqqyCFBAiFEaS0YCIQRatRgIFWKqVjEQKKlLUYCKlIBYxYJ2GGqStjw+LS0UgMhjSCxZx0CxnBZoVM1qKCKQqEJMp1TwsYlZmRGiyun4HHqFzWHHeXVcIGoU5dDx7PQ+Gz00D96FbVnEgw6rmcNN3fyWu4/xAtAN0Pl+9l5nBuWjs1Wzb89YluMh7JtGWM9pGRVktBBb5BzSRXoh8JuOh0bsK86s78f+Rx7zfZxv/WuCwXHwJTK53XQdaCwo+P8AY4oz4cULcQDtTx3gfKyT7BdcYS4uL/Gc065KSPpqItISMbPGwEve1ordzg38188Y7n7HSbTFg2pgA09d1ocTxCWQ3I9zz4uJcfqgsTa2Hkl0e+Y/njAR/wD6Wuro0F23otW/4o4IdXkeTP7rw4uQtD+2j7jfFPaHfFjCt+7FI71ofmVqsb8X5Sf4eHYB/U4uP0XllqKiwRQjyNntnBedIcY0MrJI6wWHUWNdD1BBPyK47nPCGPK0f/Y4Bt7NN2N9AN9vNcfwrGGGaOUfgc13sDr+q774i8WZmw/ZkFwImI07rRowH1txrw9kkcfDIq6ZSU04Ozk+YHEvaSKLmg16rWtK2nNM2aVp/pFV5rUArrg9HLLsaEQqAq1qyYgUFLUtExAr0qhWWAUIRAURC1BAVSldyqUpgIhBELGIUAsmPDWLSZG0VmawNFrZRuoLDwrddVsZCEYoSTKZ7S3JmTRJcCiA1qKiigXLLFKiizMh2FGq3eH4kyPUnXwCKiVjIdLzk8Co2AeZWk4jxmWYU92iiiVQiukM5NmuUUUTCERtRRYwQoQoogEARKCiICWst2Ic/vPcXHQWfACmj0AFeyiiKA+gzy5st9BXyKUooiBlgVa1FEUENqKKJ05QhXtRRMgACsAooiBhcxLpBRZmRKRpRRBhM5s1MWC82VFEGBDojorFyiiIBolKdG4EKKLIB//Z",
                "",
                "Vampires",
                "A Parisian teenager who is half human, half vampire grapples with her emerging powers, and family turmoil as she is pursued by a secret vampire community.",
                "5.5",
                "https://www.youtube.com/watch?v=VUNXFhyZnzY",
                2,
                null
                )
        );

        // Becomes shows.get(10), the last entry, so shows.size() is 11 once this call returns and
        // the static block finishes. It passes an empty length value, like the entries at indexes
        // 1, 2, 6 and 9. Five of the eleven show entries therefore have no length text, and any
        // code that reads this position must handle the empty case.
        shows.add(
                new PublicData(
                        "Drama | Fantasy | Horror",
                        null,
                        "https://m.media-amazon.com/images/M/MV5BOWJiMjg1MTktOTk4Ni00Mzk5LTk3ZGItZWQzMmUxMDJlMzJlXkEyXkFqcGdeQXVyMTMxODk2OTU@._V1_.jpg",
                        "https://i.pinimg.com/736x/eb/d2/b8/ebd2b8888568ce3a3672ad4418d72f77.jpg",
                        "",
                        "Curon",
                        "A woman returns to her childhood home in northern Italy, which triggers terrifying hauntings.",
                        "5.7",
                        "https://www.youtube.com/watch?v=XUg_lpDHN8o",
                        2,
                        null
                )
        );

    }


}
