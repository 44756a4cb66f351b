#!/usr/bin/env python3
"""Stand-in for the jokes web service, which can't be had here.

Answers the requests that the app sends, relative to ApiClient's base URL, from data.json beside
this file, and serves the placeholder images under images/:
  getAdvertisingIds.php?appName=A            the ad ids of app A (status "0" for an unknown app)
  ajokes/getCategory.php?categoryType=T      the categories of type T, each with its item count
  ajokes/getJokes.php?jokesLevel=N           the jokes of level N
  ajokes/getImagesJokes.php?categoryLevel=partN   the image URLs of level N
Listens on 127.0.0.1 only: python3 stubs/server.py [--port P]  (default 8080; 0 picks a free port).
Prints "listening on http://127.0.0.1:P/" once it is ready.
"""
import argparse
import json
import os
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def category_count(category):
    if category["categoryType"] == "image":
        items = [i for i in DATA["images"] if i["categoryLevel"] == category["categoryLevel"]]
    else:
        items = [j for j in DATA["jokes"] if j["jokesLevel"] == category["categoryLevel"]]
    return str(len(items))


def answer(path, query, base):
    if path == "/getAdvertisingIds.php":
        ids = DATA["apps"].get(query.get("appName", ""))
        return {"status": "1", "advertisingIds": ids} if ids else {"status": "0"}
    if path == "/ajokes/getCategory.php":
        wanted = query.get("categoryType", "")
        found = [dict(c, categoryCount=category_count(c)) for c in DATA["categories"] if c["categoryType"] == wanted]
        return {"status": "1", "category": found} if found else {"status": "0"}
    if path == "/ajokes/getJokes.php":
        found = [j for j in DATA["jokes"] if j["jokesLevel"] == query.get("jokesLevel", "")]
        return {"status": "1", "jokes": found} if found else {"status": "0"}
    if path == "/ajokes/getImagesJokes.php":
        level = query.get("categoryLevel", "")
        level = level[len("part"):] if level.startswith("part") else None
        return [base + "images/" + i["file"] for i in DATA["images"] if i["categoryLevel"] == level]
    return None


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=HERE, **kwargs)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.startswith("/images/"):
            return super().do_GET()
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        base = "http://%s:%d/" % self.server.server_address[:2]
        body = answer(url.path, query, base)
        if body is None:
            return self.send_error(404)
        data = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the jokes web service")
    parser.add_argument("--port", type=int, default=8080)
    server = ThreadingHTTPServer(("127.0.0.1", parser.parse_args().port), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
